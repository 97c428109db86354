/*
 * Keeps one decoded image for the whole app. setImage releases the previous image, remembers the
 * new ImageView, decodes a raw resource into a bitmap and shows it there. The bitmap and view live
 * in the Application object, so they outlast any single activity until unloadBitmap or the next
 * setImage clears them.
 */
package com.lorverio.mathhelper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class Klasa_aplikacji extends Application{
	
		private ImageView widok;
		private RelativeLayout activity_obliczenia;
		private Bitmap bitmapa;
		
	    public void loadBitmap(int ImageId) 
	    {
	    	//pobierze obraz jako strumien i zdekodowuje go  
	        InputStream stream = getResources().openRawResource(ImageId);
	        try {
	            bitmapa = BitmapFactory.decodeStream(stream);
	        } finally {
	            try {
	                stream.close();
	            } catch (IOException e) {
	            }
	        }
	        // widok must already be set, as setImage does, or this line throws
	        // NullPointerException.
	        widok.setImageBitmap(bitmapa);	        
	    }
	    
	    public void unloadBitmap() 
	    {
	    	if(widok != null)
	    	{
	    		widok.setImageBitmap(null);
	    	}
	    	
	    	if(bitmapa != null)
	    	{
	    		// recycle frees the pixel memory; the view is cleared first so it never draws a
	    		// recycled bitmap.
	    		bitmapa.recycle();	    		
	    	}
	            
	        bitmapa = null;
	    }
	    
	    public void setImage(ImageView list_image, int resId) 
	    {
	        unloadBitmap();
	        widok = list_image;
	        loadBitmap(resId);	        
	    }  	    	    
	    
	}
