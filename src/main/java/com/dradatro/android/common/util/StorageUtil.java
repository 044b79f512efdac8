/*
 * Resolves writable paths on external storage. Every path method is gated by
 * isExternalStorageAvailable. getExternalStoragePath also requires the root to exist and be
 * writable. The cache and dradatro paths build on that root and return null when either check
 * fails, and only getCachePath creates its directory.
 */
package com.dradatro.android.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil
{
    public static boolean isExternalStorageAvailable()
    {
        String state = Environment.getExternalStorageState();
 
        // Only the five listed unusable states give false, so MEDIA_MOUNTED and any state not
        // listed here count as available.
        if(state!=null && !(state.equals(Environment.MEDIA_NOFS) || state.equals(Environment.MEDIA_REMOVED)
        		|| state.equals(Environment.MEDIA_UNMOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) 
        		|| state.equals(Environment.MEDIA_SHARED)))
        	return true;
        else
        	return false;
    }
    
    public static boolean createDirectory(String path)
    {
    	boolean result = false;
    	try
    	{
    		File dir = new File(path);
    		// mkdirs returns false when the directory already exists, so false does not mean the
    		// path is unusable; a caught exception also yields false.
    		result = dir.mkdirs();
    	}
    	catch (Exception e)
        {    	
        }
    	return result;
    }
    
    public static final String getExternalStoragePath()
    {
    	String result = null;
    	if (isExternalStorageAvailable())
    	{
	    	File pathDir = Environment.getExternalStorageDirectory();
	    	
	    	if(pathDir!=null && pathDir.exists() && pathDir.canWrite())
	    		result =  pathDir.getPath();
    	}
    	
    	return result;
    }
    
    public static final String getCachePath(Context context)
    {
    	String result = null;
    	if (isExternalStorageAvailable())
    	{
	    	String basePath = getExternalStoragePath();
	    	
	    	if (basePath != null)
	    	{
	    		String appFolderName = getAppFolderName(context);
	    		// Example: root /mnt/sdcard in package com.dradatro.android.pro2 gives
	    		// /mnt/sdcard/dradatroPRO/cache; createDirectory's result is ignored, so the path
	    		// is returned even if creation failed.
	    		result = basePath + File.separator + appFolderName + File.separator + "cache";
	    		createDirectory(result);
	    	}
    	}
    	
    	return result;
    }
    
    /**
     * Picks the folder name by package name, falling back to "dradatro" for any other package.
     */
    private static final String getAppFolderName(Context context)
    {
    	if(context.getPackageName().equals("com.dradatro.android.pro2"))
    	{
    		 return "dradatroPRO";
    	}
    	else if(context.getPackageName().equals("com.dradatro.android.rbmc"))
    	{ 
    		 return "Coach";
    	}  
    	return "dradatro";    	    	
    } 
        
    /**
     * Unlike getCachePath, always uses "dradatro" whatever the package, and does not create the
     * directory.
     */
    public static final String getDradatroPath()
    {
    	String result = null;
    	if (isExternalStorageAvailable())
    	{
	    	String externalStoragePath = getExternalStoragePath();
	    	
	    	if(externalStoragePath!=null)
	    		result = externalStoragePath + File.separator + "dradatro";
    	}
    	
    	return result;
    }    
}
