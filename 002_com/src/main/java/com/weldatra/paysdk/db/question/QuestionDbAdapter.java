/*
 * Loads every row of the common-question table into one container CommonQuestion whose list holds
 * a CommonQuestion per row, using the database handle inherited from DatabaseManager.
 */
package com.weldatra.paysdk.db.question;

import android.database.Cursor;

import com.weldatra.paysdk.database.DatabaseManager;
import com.weldatra.paysdk.database.question.CommonQuestion;

/**
 * Reads the common questions kept in table tb_commonquesstion of sdk.db (DatabaseManager.context
 * must be set before open).
 */
public class QuestionDbAdapter extends DatabaseManager {

	/**
	 * One CommonQuestion per row in the list of the one returned; null when the table is empty.
	 */
	public CommonQuestion getQuestions() {
		// All columns with no selection or ordering, so rows arrive in whatever order the query
		// returns them.
		Cursor cursor = database.query("tb_commonquesstion", null, null, null, null, null, null);
		CommonQuestion questions = null;
		while (cursor.moveToNext()) {
			// The container is created lazily on the first row, which is why an empty table yields
			// null rather than an empty list.
			if (questions == null) {
				questions = new CommonQuestion();
			}
			CommonQuestion question = new CommonQuestion();
			question.cqid = cursor.getString(cursor.getColumnIndex("key_cqid"));
			question.title = cursor.getString(cursor.getColumnIndex("key_title"));
			question.description = cursor.getString(cursor.getColumnIndex("key_description"));
			questions.list.add(question);
		}
		cursor.close();
		return questions;
	}
}
