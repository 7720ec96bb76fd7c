/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lowercase hex, returning null if MD5 or
 * UTF-8 is unavailable.
 */
package com.weldatra.paysdk.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	public static String salt = "SALT_PLACEHOLDER";
	public static String md5(String s) { 
        MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			byte[] result = digest.digest(s.getBytes("UTF-8"));	
			StringBuilder sb = new StringBuilder(result.length * 2);	        
	        for (byte b : result) {
	            // Bytes below 0x10 get a leading zero, so each byte yields exactly two hex digits;
	            // for example 0x0a becomes "0a" rather than "a".
	            if (((int) b & 0xff) < 0x10) {
	                sb.append("0");	
	            }
	            sb.append(Integer.toHexString((int) b & 0xff)); 
	        }  
	        return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}	
        
        return null;  
    }  
}
