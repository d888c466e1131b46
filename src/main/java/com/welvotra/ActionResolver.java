package com.welvotra;

import com.dalrarel.mtx.screen.AbstractScreen;

/**
 * The platform's services, handed in by each launcher.
 */
public interface ActionResolver {

    void LogEvent(String category, String action, String label, Long value);

    void startOnlineMatch(AbstractScreen screen);

    void openUri(String uri);
}
