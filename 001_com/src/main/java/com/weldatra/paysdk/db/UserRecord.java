package com.weldatra.paysdk.db;

public class UserRecord {

	public int id = -1;
    public String account;
    public String password;

	public String toString(){
		String str = "";
		 str += "ID："+id+"，";
		 str += "账号："+account+"，";
		 str += "密码："+password+"， ";
        
        return str;
	}

}
