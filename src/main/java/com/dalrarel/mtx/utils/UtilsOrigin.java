/*
 * Places an actor's origin at its horizontal middle, and at either its vertical middle or its top
 * edge, for one actor or several.
 */
package com.dalrarel.mtx.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Sets actors' origins, about which they scale and rotate.
 */
public class UtilsOrigin {

    public enum Origin {
        CENTER, TOP_CENTER
    }

    public static void setActorOrigin(Actor actor, Origin origin) {
        // Call this after the actor is sized; the origin does not follow later size changes.
        actor.setOrigin(actor.getWidth() / 2, origin == Origin.TOP_CENTER ? actor.getHeight() : actor.getHeight() / 2);
    }

    public static void setActorsOrigin(Origin origin, Actor... actors) {
        for (Actor actor : actors) setActorOrigin(actor, origin);
    }
}
