/*
 * Holds one common question's id, title and description. list starts empty and is untyped, and
 * toString includes its contents.
 */
package com.weldatra.paysdk.database.question;

import java.util.ArrayList;
import java.util.List;

public class CommonQuestion
{

    public String cqid;
    public String title;
    public String description;
	public List list = new ArrayList();
	@Override
	public String toString(){
        return "CommonQuesstionBiz [CQID=" + cqid + ", TITLE=" + title
				+ ", DESCRIPTION=" + description + ", list=" + list + "]";
	}
}
