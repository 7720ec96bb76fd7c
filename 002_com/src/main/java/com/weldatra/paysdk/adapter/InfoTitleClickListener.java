/*
 * Handles a title click by opening QuestionDbAdapter, loading all questions into the adapter's
 * loadedQuestions, and closing the database. It then shows the info dialog only when the result is
 * non-null and the position is within the question list.
 */
package com.weldatra.paysdk.adapter;

import android.view.View;

import com.weldatra.paysdk.database.question.CommonQuestion;
import com.weldatra.paysdk.db.question.QuestionDbAdapter;

class InfoTitleClickListener implements View.OnClickListener {
    final InfoListAdapter adapter;
    private final int position;

    InfoTitleClickListener(InfoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        QuestionDbAdapter question = new QuestionDbAdapter();
        question.open();
        // The new CommonQuestion is replaced right away by the result of getQuestions, so
        // loadedQuestions can still end up null.
        adapter.loadedQuestions = new CommonQuestion();
        adapter.loadedQuestions = question.getQuestions();
        question.close();
        
        if(adapter.loadedQuestions!=null){
        	// With three questions loaded, a click at position 5 shows nothing.
        	if(position>=0&&position<adapter.loadedQuestions.list.size()){
        		adapter.showInfoDialog(position);
        	}
        }
    }
}
