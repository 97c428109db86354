/*
 * Keeps app-wide values in the Application object, which lives as long as the process, so
 * activities share them by casting getApplicationContext() to this class. onCreate initialises the
 * Facebook SDK and activates its app event logging when the process starts. Everything else is
 * in-memory getters and setters; nothing is persisted, so values vanish when the process ends.
 */
package com.lorverio.mathhelper;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class ZmienneGlobalne extends Application {
	//Global Variables
	private String pole;
	private String obwod;
	private String R;
	private String n;
	private String bok_a;
	/**
	 * Both int fields read 0 until their setters are called.
	 */
	private int podstawa;
	private int przejscie;
	/**
	 * Each flag can only be switched on; nothing here resets it to false.
	 */
	private boolean apka_otwarta = false;
	private boolean apka_otwarta2 = false;
	/**
	 * Null means no saved test is pending; the back handlers in Trzy_de_graniastoslup and
	 * Trzy_de_ostroslup read slot names such as "slot1" from here and then set it back to null.
	 */
	private String klasowka;
	
	
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("LOG DONE", "LOG DONE");
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        Log.d("LOG DONE", "LOG DONE");
    }
    
    /**
     * Holds exactly six entries: getImg and setImg accept indices 0 to 5 and throw
     * ArrayIndexOutOfBoundsException outside that range, and unset entries return null.
     */
    private Drawable shared_img[]= new Drawable[6];

	public boolean ret_apka_otwarta(){
		return apka_otwarta;
	}
	public void set_apka_otwarta(){
		apka_otwarta = true;
	}
	public boolean ret_apka_otwarta2(){
		return apka_otwarta2;
	}
	public void set_apka_otwarta2(){
		apka_otwarta2 = true;
	}
	
	public int getGlobalVarValue2(){
		return przejscie;
		}
		public void setGlobalVarValue2(int option){  
			przejscie  = option;
		}
	
		public int getGlobalVarValue(){
		return podstawa;
		}
		public void setGlobalVarValue(int option){  
			podstawa  = option;
		}
		public String getPole() {  
			return pole;  
		}  
		public void setPole(String obliczone_pole) {  
			pole = obliczone_pole;  
		}  
		public String getObwod() {  
			return obwod;  
		}  
		public void setObwod(String obliczone_obwod) {  
			obwod = obliczone_obwod;  
		}  
		public String getR() {  
			return R;  
		}  
		public void setR(String obliczone_R) {  
			R = obliczone_R;  
		}  
		public String getn() {  
			return n;  
		}  
		public void setn(String obliczone_n) {  
			n = obliczone_n;  
		}  
		public String getbok_a() {  
			return bok_a;  
		}  
		public void setbok_a(String obliczone_a) {  
			bok_a = obliczone_a;  
		} 
		//klasowka
		public void set_klasowka_tak(String klasowkaValue){
			 klasowka = klasowkaValue;
		}
		public void set_klasowka_nie(){
			klasowka = "nie";
	}
		public String return_klasowka() {  
			return klasowka;  
		} 
		public void set_klasowka_back(){
			klasowka = "back_pressed";
		}
	  public Drawable getImg(int i){
			    return shared_img[i];
			  }
	  public void setImg(Drawable img,int i){
			   shared_img[i]= img;
			  }
}
