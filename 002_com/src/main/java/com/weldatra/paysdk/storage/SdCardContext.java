/*
 * Wraps a Context so SQLite databases are stored in a hidden directory on external storage instead
 * of the app's own databases directory. The wrapped context's path is used whenever external
 * storage is not mounted or the file cannot be created.
 */
package com.weldatra.paysdk.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.os.Environment;

import com.weldatra.paysdk.utils.MCLog;

import java.io.File;
import java.io.IOException;

public class SdCardContext extends ContextWrapper{
	
	/**
	 * 需要注意的是如果SD卡不存在则无法读写到SD卡
	 */

	public SdCardContext(Context base) {
		super(base);
	}
	
	/**
	 * For a name such as pay.db the path is the external storage root plus /.mch/.pay.db. The file
	 * is created empty here, and only a successful creation or an already existing file selects
	 * this path.
	 */
	@Override
	public File getDatabasePath(String name) {
		File result = null;
		//判断SD卡是否存在
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			MCLog.i("SD卡管理：", "SD卡不存在，请加载SD卡");
			return super.getDatabasePath(name);
		}
		String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String dirStr = absolutePath + "/.mch";
		String dbFileStr = dirStr + "/." + name; 
		File dir = new File(dirStr);
		if(!dir.exists()){
			dir.mkdirs(); //注意mkdir()和mkdirs()差别，此处为创建多级目录所以用mkdirs();
		}
		File dbFile = new File(dbFileStr);
		boolean isFileCreateSuccess = false;
		
		if(!dbFile.exists()){
			try {
				isFileCreateSuccess = dbFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			isFileCreateSuccess = true;
		}
		if(isFileCreateSuccess){
			result = dbFile;
		} else {
			result = super.getDatabasePath(name);
		}
		return result;
	}
	
	/**
	 * Calls getDatabasePath twice, and each call repeats the mount check and file creation before
	 * the file is opened.
	 */
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			CursorFactory factory) {
		getDatabasePath(name).getParentFile().mkdirs(); //退回应用自己的 databases 目录时，Android 7 以前该目录可能尚未创建
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
	}
	
	
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,CursorFactory factory, DatabaseErrorHandler errorHandler) {
		getDatabasePath(name).getParentFile().mkdirs();
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
