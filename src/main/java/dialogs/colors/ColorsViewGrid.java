/*
 * Builds a vertical grid of color buttons, six per row, from 96 ints read from the "colors" asset.
 * Each button's background has two layers: a filled swatch at index 0 and a stroke border at index
 * 1. A click clears the previous border, paints the new one black and passes the swatch color to
 * onColorChoose, which must be set before any click. A separate bitmap path collects the distinct
 * pixel colors of an image, drops two of them and writes the rest to external storage in the
 * format the asset reader expects.
 */
package dialogs.colors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ColorsViewGrid extends LinearLayout 
{
	private Button btSelected = null; 
	
	public interface OnColorChoose	
	{
		public void onColorChoose(int color);
	}
	/**
	 * Called directly on every click with no null check.
	 */
	public OnColorChoose onColorChoose = null;

	public ColorsViewGrid(Context context) 
	{
		super(context);
		
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setOrientation( LinearLayout.VERTICAL );
		
		init();
	}

	private void init()
	{
		int colors[] = getColors();
		int colors_per_line = 6;
		
		// i advances only in the inner loop, so 96 colors at 6 per row give 16 full rows.
		for( int i = 0; i < colors.length; )
		{
			LinearLayout line = new LinearLayout( getContext() );
			for( int j = 0; j < colors_per_line; j++ )
			{
				Button bt = new Button( getContext() );
				bt.setOnClickListener( onClick );
				
				// When the colors run out partway through a row, the row ends early and the last
				// row is shorter.
				if( i >= colors.length )
					break;
				
				LayerDrawable ld;
				
				ShapeDrawable[] ds = new ShapeDrawable[2];
				ds[0] = new ShapeDrawable( new RectShape() );
				ds[0].getPaint().setColor( colors[i] );
				ds[0].getPaint().setStrokeWidth( 1 );
				ds[0].getPaint().setStyle( Paint.Style.FILL_AND_STROKE );
				ds[0].getPaint().setPathEffect( new CornerPathEffect(8) );
			
				ds[1] = new ShapeDrawable( new RectShape() );
				ds[1].getPaint().setColor( 0 ); // transparent border until selected
				ds[1].getPaint().setStrokeWidth( 16 );
				ds[1].getPaint().setStyle( Paint.Style.STROKE );
				ds[1].getPaint().setPathEffect( new CornerPathEffect(8) );
	
				// The layer order is what onClick relies on: index 0 holds the color and index 1
				// the border.
				ld =  new LayerDrawable( ds );
				bt.setBackgroundDrawable( ld );
				
				// A weight of 1 on every button splits each row's width evenly.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
				
				param.setMargins(4, 4, 4, 4);
				bt.setLayoutParams( param );
				
				line.addView( bt );
				
				i++;
			}
			addView( line );
		}
	}
	
	
	private OnClickListener onClick = new OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			// Making the old border transparent keeps only one button marked; clicking the same
			// button again clears it and then marks it again.
			if( btSelected != null )
				((ShapeDrawable)(((LayerDrawable)btSelected.getBackground()).getDrawable(1))).getPaint().setColor( 0 );
			btSelected = (Button) v;
			LayerDrawable ld = (LayerDrawable)btSelected.getBackground();
			// The chosen color is read back from the fill paint instead of being kept in a
			// separate array.
			int color = ((ShapeDrawable)ld.getDrawable(0)).getPaint().getColor();
			((ShapeDrawable)ld.getDrawable(1)).getPaint().setColor( 0xFF000000 );
			onColorChoose.onColorChoose( color );
		}
	};
	private int[] getColors()
	{
		int colors[] = new int[96];
		// readInt reads four big-endian bytes. An asset shorter than 96 ints raises EOFException,
		// which is an IOException, so the method returns null.
		try( DataInputStream in = new DataInputStream( getContext().getAssets().open("colors" ) ) )
		{
			for( int i = 0; i < colors.length; i++ )
				colors[i] = in.readInt();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
		return colors;
	}
	private int[] getColors(Bitmap bitmap)
	{
		List<Integer> colors = new ArrayList<Integer>();

		for( int y = 0; y < bitmap.getHeight(); y++ )
		{
			for( int x = 0; x < bitmap.getWidth(); x++ )
			{
				int color = bitmap.getPixel(x, y);				
				// Keeps colors in first-seen order; the linear hasColor scan makes this quadratic
				// in the number of distinct colors.
				if( !hasColor( colors, color ) )
					colors.add( color );
			}
		}
		
		// remove(int) removes by index, so index 49 goes first and then index 0; the reverse order
		// would shift the later index. The list shrinks by two.
		colors.remove( 49 );
		colors.remove(0);
		Log.v("MyDebug", "colors size = " + colors.size() );
		
		saveColorsToFile( colors );
		
		// colors list to array
		int n = colors.size();
		int c[] = new int[n];
		for( int i = 0; i < n; i++ )
		{
			c[i] = colors.get(i);
		}
		
		return c;
	}   
	private boolean hasColor(List<Integer> colors, int color)
	{
		for( Integer c : colors )
		{
			// Unboxing c makes this compare values, not Integer references.
			if(c == color)
				return true;
		}
		return false;
	}
	public Bitmap getBitmap(String bitmapName)
	{
		try( BufferedInputStream in = new BufferedInputStream( getContext().getAssets().open(bitmapName) ) )
		{
			// Returns null if the stream cannot be decoded as an image.
			return BitmapFactory.decodeStream(in);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}     
		return null;
	}
	private void saveColorsToFile(List<Integer> colors)
	{
		File fSDCard = Environment.getExternalStorageDirectory();
		DataOutputStream out = null;
		
		try 
		{
			// Writes a file named "colors" at the root of external storage, using the same int
			// sequence that getColors() reads.
			File f = new File( fSDCard, "colors");			
			out = new DataOutputStream( new FileOutputStream( f ) );
			
			for( int i : colors )
				out.writeInt( i );
			
			out.flush();
			out.close();
			Log.v("MyDebug", "colors saved to file "+f.getAbsolutePath() );
		}
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}	
		
	}
}
