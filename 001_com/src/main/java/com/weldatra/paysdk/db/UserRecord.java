/*
 * A plain row holder; id stays -1 until the row is read from the database.
 */
package com.weldatra.paysdk.db;

public class UserRecord {

	public int id = -1;
    public String account;
    public String password;

	public String toString(){
		String text = "";
		 text += "ID："+id+"，";
		 text += "账号："+account+"，";
		 text += "密码："+password+"， ";
        
        return text;
	}

}
