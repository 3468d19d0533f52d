/*
 * When clicked, swaps the reset activity's content to the security question form and wires it up.
 * It looks views up into the activity's fields, hides the message and update button, shows each
 * answer field white and disabled, and gives each of the three question rows and the info row its
 * own listener. Those child listeners receive this object and reach the activity through its
 * field.
 */
package com.qualazo.androidapp.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ResetQuestionSetupListener implements View.OnClickListener {
	
	final ResetQuestionActivity activity;
	
	ResetQuestionSetupListener(ResetQuestionActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View v) {
		
		// setContentView must run before the findViewById calls, because they search the layout
		// just set. Each click rebuilds the views and overwrites the activity's view fields.
		activity.setContentView(R.layout.reset_security_question);

		activity.messageView = (TextView)activity
				.findViewById(R.id.choose_question_label);
		activity.messageView.setVisibility(View.GONE);

		activity.updateButton = (Button)activity.findViewById(R.id.reset_question_button);
		// The activity itself handles update clicks, but the button starts GONE. It cannot be
		// tapped until other code makes it visible.
		activity.updateButton.setOnClickListener(activity);
		activity.updateButton.setVisibility(View.GONE);

		((RelativeLayout)activity
				.findViewById(R.id.questions_info_layout))
				.setOnClickListener(new ResetQuestionInfoClickListener(this));

		RelativeLayout question1Layout = (RelativeLayout)activity
				.findViewById(R.id.question_layout_1);
		RelativeLayout question2Layout = (RelativeLayout)activity
				.findViewById(R.id.question_layout_2);
		RelativeLayout question3Layout = (RelativeLayout)activity
				.findViewById(R.id.question_layout_3);

		activity.question1View = (TextView)activity.findViewById(R.id.question_1);
		activity.question2View = (TextView)activity.findViewById(R.id.question_2);
		activity.question3View = (TextView)activity.findViewById(R.id.question_3);

		activity.answer1Field = (EditText)activity.findViewById(R.id.answer_1);
		activity.answer1Field.setBackgroundColor(Color.WHITE);
		activity.answer1Field.setEnabled(false);

		activity.answer2Field = (EditText)activity.findViewById(R.id.answer_2);
		activity.answer2Field.setBackgroundColor(Color.WHITE);
		activity.answer2Field.setEnabled(false);

		activity.answer3Field = (EditText)activity.findViewById(R.id.answer_3);
		activity.answer3Field.setBackgroundColor(Color.WHITE);
		activity.answer3Field.setEnabled(false);

		// The row index each listener sets (0, 1 or 2) is what ties a list pick to question 1, 2
		// or 3.
		question1Layout.setOnClickListener(new ResetQuestionOneListener(this));

		question2Layout.setOnClickListener(new ResetQuestionTwoListener(this));

		question3Layout
				.setOnClickListener(new ResetQuestionThreeListener(this));
	}
}
