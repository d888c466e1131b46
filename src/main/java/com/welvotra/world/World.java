/*
 * A scene2d world region that draws the selected theme's background stretched over its bounds, and
 * lets its actors update only while the shared game manager reports a running game.
 */
package com.welvotra.world;

import com.badlogic.gdx.utils.Scaling;
import com.dalrarel.mtx.game.GameState;
import com.dalrarel.mtx.scene2d.AbstractWorldScene2d;
import com.welvotra.WordSearch;
import com.welvotra.managers.GameManager;

public class World extends AbstractWorldScene2d {
	
	/**
	 * Read on every act call, so it must be non-null before the first frame.
	 */
	GameManager gameManager;
	

	public World(GameManager gameManager, float x, float y, float width, float height) {
		
		super(x, y, width, height);
		
		this.gameManager = gameManager;
		
		// Load the background texture
		setBackgroundTexture(WordSearch.getTheme(WordSearch.getThemeId()).getBackground(), Scaling.stretch, true, false);
		
		

	}
	
	@Override
	public void act(float delta) {
		
        // Only advance the world while the game is running
        if(gameManager.getGameState() == GameState.GAME_RUNNING) {
        	// In any other state this call is skipped, so child actors and their actions stay
        	// frozen.
        	super.act(delta);
        }
	}

}
