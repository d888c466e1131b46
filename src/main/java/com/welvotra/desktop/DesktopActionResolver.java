package com.welvotra.desktop;

import com.badlogic.gdx.Gdx;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.welvotra.ActionResolver;

/**
 * The desktop's services. Analytics events and online matches are phone-only services: here they
 * are stand-ins that only log. Addresses open in the system's browser.
 */
public class DesktopActionResolver implements ActionResolver {

    @Override
    public void LogEvent(String category, String action, String label, Long value) {
        Gdx.app.log("Analytics (stand-in)", category + " " + action + " " + label);
    }

    @Override
    public void startOnlineMatch(AbstractScreen screen) {
        Gdx.app.log("Online match (stand-in)", "online matches are not offered on the desktop");
    }

    @Override
    public void openUri(String uri) {
        Gdx.net.openURI(uri);
    }
}
