/*
 * Shows a full-screen dialog without a title bar that inflates a layout and adds a ColorsViewGrid
 * to its lyColors container. When a swatch is picked, the color goes to the hosting
 * CreateActivity's focusColor and the dialog closes. The context passed in must be that activity.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import basic.game.core.basicgame.CreateActivity;
import basic.game.core.basicgame.R;

import dialogs.colors.ColorsViewGrid;

public class ColorsDialog extends Dialog implements android.view.View.OnClickListener
{
	// members
	private ImageView img;
	private CreateActivity createActivity;

	public ColorsDialog(Context context) 
	{
		super(context);

		// The cast throws ClassCastException for any other context, so the dialog can only be
		// opened from CreateActivity.
		createActivity = (CreateActivity)context;

		// Android requires this before any setContentView call, so it has to come before init().
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// full screen window; the keep-screen-on bit lies outside the mask
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
		                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		init();
		
		// Needs the layout that init() inflates; otherwise findViewById returns no container to
		// add the grid to.
		setContentViewByColorsViewGrid();
		
		// make the dialog to full screen
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		
	}
	
	// init components
	private void init()
	{
		setContentView( R.layout.dlg_colors_choose );
	}

	@Override
	public void onClick(View v) 
	{
		
	}
	private void setContentViewByColorsViewGrid()
	{
		ColorsViewGrid c = new ColorsViewGrid( getContext() );
		c.onColorChoose = new ColorsViewGrid.OnColorChoose() {
			
			@Override
			public void onColorChoose(int color) 
			{
				createActivity.focusColor( color );
				dismiss();
			}
		};
		((LinearLayout)findViewById( R.id.lyColors)).addView( c );
	}
}
