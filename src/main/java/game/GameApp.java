/*
 * Application-wide holder for display settings and game progress, saved in SharedPreferences named
 * after the package. prefs is assigned only in load() or loadCustomPlayer(), so one of them must
 * run before save() or saveCustomPlayer().
 */
package game;

import android.app.Application;
import android.content.SharedPreferences;

public class GameApp extends Application
{
	private SharedPreferences prefs = null;
	
	// will be loaded/saved 
	public boolean showFill = true;
	public boolean showShadow = true;
	public int lineWidth = 0;
	
	// for game play 
	public int   level = 0;
	public int levelDone = 0;
	public int score = 0;
	public int bestScore = 0;
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
	}
	
	public void save()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean( "showFill", showFill );
		editor.putBoolean( "showShadow", showShadow );
		editor.putInt( "lineWidth", lineWidth );
		editor.putInt( "score", score );
		editor.putInt( "bestscore", bestScore );
		editor.putInt( "levelDone", levelDone );
		// commit writes synchronously and returns whether the write succeeded.
		editor.commit();
	}
	public void load()
	{
		prefs = GameApp.this.getSharedPreferences( getPackageName(), MODE_PRIVATE );
		// level is not stored by save(), so every load starts from level 0.
		level = 0; // from start
		levelDone = prefs.getInt( "levelDone", 0 ); // default from 0
		showFill = prefs.getBoolean( "showFill", true);
		showShadow = prefs.getBoolean( "showShadow", true);
		lineWidth = prefs.getInt( "lineWidth", 0 );
		// The current field value is the default, so a missing key keeps the in-memory score.
		score = prefs.getInt( "score", score );
		bestScore = prefs.getInt( "bestscore", bestScore );
	}
	public void saveCustomPlayer( String data )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("player", data );
		editor.commit();
	}
	public String loadCustomPlayer()
	{
		prefs = GameApp.this.getSharedPreferences( getPackageName(), MODE_PRIVATE );
		// Returns null when no player has been saved.
		return prefs.getString("player", null );
	}
}
