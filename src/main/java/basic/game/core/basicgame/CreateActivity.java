/*
 * Runs the path-editing screen. It goes full screen with no title bar, loads the activity_create
 * layout, and sends each of six button clicks to the CreateView editor. The colors button opens a
 * ColorsDialog, and focusColor passes a chosen color on to the same editor.
 */
package basic.game.core.basicgame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dialogs.ColorsDialog;

import views.CreateView;

public class CreateActivity extends Activity implements View.OnClickListener {

	private CreateView vCreate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, so the order of these two
		// helpers and the layout call must stay as it is.
		noTitle();
		full();
		setContentView(R.layout.activity_create);
		findViewById(R.id.bt_selectnext).setOnClickListener(this);
		findViewById(R.id.bt_selectprev).setOnClickListener(this);
		findViewById(R.id.bt_del).setOnClickListener(this);
		findViewById(R.id.bt_path).setOnClickListener(this);
		findViewById(R.id.bt_colors).setOnClickListener(this);
		findViewById(R.id.bt_save).setOnClickListener(this);
		// The view is looked up after the listeners are registered, but before any click can
		// arrive, so onClick can rely on it being set.
		vCreate = findViewById(R.id.v_create);
	}

	private void noTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	private void full() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_selectnext:
			vCreate.selectNext();
			break;
		case R.id.bt_selectprev:
			vCreate.selectPrev();
			break;
		case R.id.bt_del:
			vCreate.delCurrentPath();
			break;
		case R.id.bt_path:
			vCreate.setPathMode();
			break;
		case R.id.bt_colors:
			new ColorsDialog(this).show();
			break;
		case R.id.bt_save:
			vCreate.save();
			break;
		}
	}

	/**
	 * Public so code holding this activity can hand a chosen color to the editor view.
	 */
	public void focusColor(int color) {
		vCreate.focusColor(color);
	}

}
