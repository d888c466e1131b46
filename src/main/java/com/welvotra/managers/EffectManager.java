package com.welvotra.managers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Effects shared by the game's widgets.
 */
public class EffectManager {

    /**
     * A short pulse: the actor shrinks a little about its origin and grows back.
     */
    public static void runGeneralButtonEffect(Actor actor) {
        actor.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.08f), Actions.scaleTo(1f, 1f, 0.08f)));
    }
}
