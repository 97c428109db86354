package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

public class Trzy_de_ostroslup_pra extends Activity implements TextWatcher{
    Button button;
    EditText H,S,Sb,Sp,Ss,V,bok_a,h,n;
    int blokada;
    Point p;
    int measuredWidth = 0;
    int measuredHeight = 0;
    double gestosc_pix;
    int wysokosc = 0;
    int popupWidth = 0;
    int popupHeight = 0;
    int OFFSET_X = 0;
    int OFFSET_Y = 0;
    boolean cos_obliczono;
    int opcja;
    int y_bezwzgledne;

    
    
    private void czyszczenie_edit_textow(){
        if (cos_obliczono){
        	Sp.setText("");
        	H.setText("");
        	V.setText("");
        	n.setText("");
        	bok_a.setText("");
        	Ss.setText("");
        	Sb.setText("");
        	h.setText("");
        	S.setText("");
    		// The flag is reset only after all nine fields are emptied, so it is still true while
    		// these setText calls run.
    		cos_obliczono = false;
    	}
    }
    
    
    /**
     * Clears nothing unless cos_obliczono is set, and never resets that flag itself. Call it
     * before czyszczenie_edit_textow, which does reset it, or this will do nothing.
     */
    private void czyszczenie_wynikow(){
    	  if (cos_obliczono){
    		  TextView clear1 = (TextView) findViewById(R.id.textView1);
    		  TextView clear2 = (TextView) findViewById(R.id.textView2);
    		  TextView clear3 = (TextView) findViewById(R.id.textView3);
    		  TextView clear4 = (TextView) findViewById(R.id.textView4);
    		  TextView clear5 = (TextView) findViewById(R.id.textView5);
    		  TextView clear6 = (TextView) findViewById(R.id.textView6);
    		  TextView clear7 = (TextView) findViewById(R.id.textView7);
    		  TextView clear8 = (TextView) findViewById(R.id.textView8);
    		  TextView clear9 = (TextView) findViewById(R.id.textView9);
    		  ImageView iv1 = (ImageView) findViewById(R.id.iv1);
    		  ImageView iv2 = (ImageView) findViewById(R.id.iv2);
    		  ImageView iv3 = (ImageView) findViewById(R.id.iv3);
    		  ImageView iv4 = (ImageView) findViewById(R.id.iv4);
    		  ImageView iv5 = (ImageView) findViewById(R.id.iv5);
    		  ImageView iv6 = (ImageView) findViewById(R.id.iv6);
    		  ImageView iv7 = (ImageView) findViewById(R.id.iv7);
    		  ImageView iv8 = (ImageView) findViewById(R.id.iv8);
    		  ImageView iv9 = (ImageView) findViewById(R.id.iv9);
    		  ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
    		  ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
    		  ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
    		  ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
    		  ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
    		  ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
    		  ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
    		  ImageView kreska8 = (ImageView) findViewById(R.id.kreska8);
    		  
    		  // Resource id 0 empties an ImageView, so the result images and line images
    		  // disappear.
    		  kreska1.setImageResource(0);
    		  kreska2.setImageResource(0);
    		  kreska3.setImageResource(0);
    		  kreska4.setImageResource(0);
    		  kreska5.setImageResource(0);
    		  kreska6.setImageResource(0);
    		  kreska7.setImageResource(0);
    		  kreska8.setImageResource(0);
    		  iv1.setImageResource(0);
    		  iv2.setImageResource(0);
    		  iv3.setImageResource(0);
    		  iv4.setImageResource(0);
    		  iv5.setImageResource(0);
    		  iv6.setImageResource(0);
    		  iv7.setImageResource(0);
    		  iv8.setImageResource(0);
    		  iv9.setImageResource(0);
    		  clear1.setText("");
    		  clear2.setText("");
    		  clear3.setText("");
    		  clear4.setText("");
    		  clear5.setText("");
    		  clear6.setText("");
    		  clear7.setText("");
    		  clear8.setText("");
    		  clear9.setText("");
    		  
    	}
    }
  
   
    /**
     * The parameter wysokosc shadows the field of the same name, so every use of wysokosc below
     * reads the argument. For opcja 1 to 9 it also resizes the imageView2 spacer.
     */
    private void rozszerz(int wysokosc) {
	    if (opcja==1){
	  		button = (Button) findViewById(R.id.show_popup1); 
	  	}
	  	else if (opcja==2){
	  		button = (Button) findViewById(R.id.show_popup2);
	  	}
	  	else if (opcja==3){
	  		button = (Button) findViewById(R.id.show_popup3);
	  	}
	  	else if (opcja==4){
	  		button = (Button) findViewById(R.id.show_popup4);
	  	}
	  	else if (opcja==5){
	  		button = (Button) findViewById(R.id.show_popup5);
	  	}
	  	else if (opcja==6){
	  		button = (Button) findViewById(R.id.show_popup6);
	  	}
	  	else if (opcja==7){
	  		button = (Button) findViewById(R.id.show_popup7);
	  	}
	  	else if (opcja==8){
	  		button = (Button) findViewById(R.id.show_popup8);
	  	}
	  	else if (opcja==9){
	  		button = (Button) findViewById(R.id.show_popup9);
	  	}
	  	else if (opcja==100){
	  		button = (Button) findViewById(R.id.show_hint);
	  	}
	  	int[] location = new int[2];
		button.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];
		// Unlike p.y, which is the position on screen, this value comes from getRelativeTop.
		y_bezwzgledne = getRelativeTop(button);
		if (opcja != 100){
	        ImageView image_view = (ImageView) findViewById(R.id.imageView2); 
	        image_view.requestLayout();
	        int x; 
	        
	        // height of the spacer below the content, so the button can be scrolled up
	        if (y_bezwzgledne > measuredHeight){
	         	// 19*gestosc_pix turns 19 dp into pixels, and the + 0.5 rounds before the int
	         	// cast.
	         	x = (int)(wysokosc - measuredHeight + p.y + 19*gestosc_pix + 0.5);
	           
	         }
	     	else{
	     	  	// Worked example: measuredHeight 1280, y_bezwzgledne 1000, p.y 900, wysokosc 600,
	     	  	// density 2. Then roznica is 280, the base is 600 - 1280 + 900 + 38.5 = 258.5,
	     	  	// cast to 258, and x is 538.
	     	  	int roznica = measuredHeight - y_bezwzgledne;
	     	  	x = (int)(wysokosc - measuredHeight + p.y + 19*gestosc_pix + 0.5) + roznica;
	     	}
	
	        // A negative height is clamped to 0 before it goes into the layout params.
	        if (x > 0){
	         	image_view.getLayoutParams().height = x;
	        }
	        else{
	          	x = 0;
	        	image_view.getLayoutParams().height = x;
	        }
		}
    }

    private void zjedz_i_popup(){
    	if (opcja!=100){
    		ScrollView sv = (ScrollView) findViewById(R.id.sv);
	    	// Scrolls by the same offset used to size the spacer, so the spacer must be sized
	    	// first.
	    	sv.scrollTo(0, (int) (y_bezwzgledne - (measuredHeight - wysokosc) + 19* gestosc_pix + 0.5));
    	}
    	
		// The location is read again because the scroll moves the button on screen.
		int[] location = new int[2];
	    button.getLocationOnScreen(location);
	    p = new Point();
	    p.x = location[0];
	    p.y = location[1];
	   if (p !=null)
		   showPopup(this, p);
    }
      
    
    /**
     * opcja chooses the layout: 1 to 9 are the value popups, and 100 is the full-screen hint.
     */
    private void showPopup(final Activity context, Point point) {
        
    	LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = null;
        switch (opcja){
        case 1: 
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_v, viewGroup);
        break;
        case 2:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_s, viewGroup);
        break;	
        case 3:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_sb, viewGroup);
        break;
        case 4:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_sp, viewGroup);
        break;
        case 5:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_ss, viewGroup);
        break;
        case 6: 
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_h, viewGroup);
        break;
        case 7:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_hd, viewGroup);
        break;	
        case 8:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_a, viewGroup);
        break;
        case 9:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_n, viewGroup);
        break;
        case 100:
        	layout = layoutInflater.inflate(R.layout.hint_trzy_de, viewGroup);
        break;
        }
        
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        if (opcja==100){
        	popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        	popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        	Button d1;
        	d1 = (Button) layout.findViewById(R.id.dismiss1);
        	OnClickListener g12 = new OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			popup.dismiss();
   			}
        		};
        		d1.setOnClickListener(g12);
        }
        
        
        popup.setFocusable(true);
        // PopupWindow needs a background drawable before touches outside it or the back key will
        // dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        
        if(opcja!=100){
	        // blokada stops a second value popup from opening while one is shown. onDismiss sets
	        // it back to 0. The hint ignores this flag.
	        if (blokada == 0){
	        	popup.showAtLocation(layout, Gravity.NO_GRAVITY, point.x + OFFSET_X, point.y + OFFSET_Y);
	        	blokada = 1;
	        	}
        }
        else {
        	// The hint is placed as a fraction of the screen: on 720x1280 that is x 12 and y 182.
        	popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56,measuredHeight/7);
        	Typeface myCustomFont = Typeface.createFromAsset(getAssets(),
					"odstemplikBold.ttf"); 
        	TextView t1 = (TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);
        }
                
        
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popup.dismiss();
				// Resizes the spacer with wysokosc 0 after the popup closes.
				rozszerz(0);
				blokada = 0;
		}
		});   
    }
  

	public static boolean isTablet(Context ctx) {
	    // Masks the size bits, so both LARGE and XLARGE screens count.
	    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 
	            Configuration.SCREENLAYOUT_SIZE_LARGE;
	    
	}

	/**
	 * It also stores the screen size in measuredWidth and measuredHeight as a side effect. Call it
	 * before rozszerz or zjedz_i_popup, which read those values.
	 */
	public double ekran (){
		getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay(); 
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
	     
	    
	 	WindowManager w = getWindowManager();
		// Display.getSize exists only from API 13. Older versions use the deprecated getWidth and
		// getHeight.
		if (Build.VERSION.SDK_INT >= 13)
		{
			Point size = new Point();
			w.getDefaultDisplay().getSize(size);
			measuredWidth = size.x;
			measuredHeight = size.y;
		}
		else
		{
			Display d = w.getDefaultDisplay();
			measuredWidth = d.getWidth();
			measuredHeight = d.getHeight();
		}
		
		gestosc_pix = metrics.density;
		return gestosc_pix;
	}
 
  
}
