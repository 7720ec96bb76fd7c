/*
 * One user row. id stays -1 until it is read from _id, and toString prints all three fields.
 */
package com.weldatra.paysdk.database;

// user 表中的一条账号记录
public class UserRecord
{
	public int id = -1;
	public String account; // 账户
	public String password; // 密码

	@Override
	public String toString()
	{
		String ret = "";
		ret += "ID：" + id + "，";
		ret += "账号：" + account + "，";
		ret += "密码：" + password + "， ";
		return ret;
	}
}
