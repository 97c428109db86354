package com.lorverio.mathhelper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * This holds one bitmap and the ImageView showing it. setImage releases the previous bitmap before
 * loading the next.
 */
public class Klasa_aplikacji extends Application{
	
		private ImageView ImageView04;
		private RelativeLayout activity_obliczenia;
		private Bitmap test;
		
	    public void loadBitmap(int ImageId) 
	    {
	    	//pobierze obraz jako strumien i zdekodowuje go  
	        InputStream stream = getResources().openRawResource(ImageId);
	        try {
	            test = BitmapFactory.decodeStream(stream);
	        } finally {
	            try {
	                stream.close();
	            } catch (IOException e) {
	            }
	        }
	        // ImageView04 must already be set, as setImage does, or this line throws
	        // NullPointerException.
	        ImageView04.setImageBitmap(test);	        
	    }
	    
	    public void unloadBitmap() 
	    {
	    	if(ImageView04 != null)
	    	{
	    		ImageView04.setImageBitmap(null);
	    	}
	    	
	    	if(test != null)
	    	{
	    		// The bitmap is recycled only after the view has been detached from it, so the
	    		// view never draws a recycled bitmap.
	    		test.recycle();	    		
	    	}
	            
	        test = null;
	    }
	    
	    public void setImage(ImageView list_image, int resId) 
	    {
	        unloadBitmap();
	        ImageView04 = list_image;
	        loadBitmap(resId);	        
	    }  	    	    
	    
	}
