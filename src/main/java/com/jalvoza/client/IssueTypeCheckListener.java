/*
 * Makes three RadioGroups act as a single choice of complaint type. Checking a fixed option clears
 * the other two groups, hides otherLayout and sets complainType to "1" through "4". The "other"
 * option instead shows otherLayout, empties complainType and sets isOtherType.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.RadioGroup;

class IssueTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

	final IssueRecordActivity	activity;

	IssueTypeCheckListener(final IssueRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// clearCheck on a group fires its checked-change callback with -1; pending makes any such
		// nested call into this listener return at once, so it cannot undo the choice just made.
		if (!this.activity.pending) {
			this.activity.pending = true;
			if (group == this.activity.issueGroup1) {
				this.activity.issueGroup2.clearCheck();
				this.activity.issueGroup3.clearCheck();
				// Picking a fixed type also empties issueTypeEdit, so no earlier custom text stays
				// behind.
				this.activity.otherLayout.setVisibility(View.INVISIBLE);
				this.activity.issueTypeEdit.setText("");
				this.activity.isOtherType = false;
				switch (checkedId) {
				case R.id.rb_issue_poor:
					this.activity.complainType = "1";
					break;
				case R.id.rb_issue_error:
					this.activity.complainType = "2";
					break;
				}
			} else if (group == this.activity.issueGroup2) {
				this.activity.issueGroup1.clearCheck();
				this.activity.issueGroup3.clearCheck();
				this.activity.otherLayout.setVisibility(View.INVISIBLE);
				this.activity.issueTypeEdit.setText("");
				this.activity.isOtherType = false;
				switch (checkedId) {
				case R.id.rb_issue_handle:
					this.activity.complainType = "3";
					break;
				case R.id.rb_issue_traffic:
					this.activity.complainType = "4";
					break;
				}
			} else if (group == this.activity.issueGroup3) {
				this.activity.issueGroup1.clearCheck();
				this.activity.issueGroup2.clearCheck();
				switch (checkedId) {
				case R.id.rb_issue_other:
					this.activity.otherLayout.setVisibility(View.VISIBLE);
					this.activity.complainType = "";
					this.activity.isOtherType = true;
					break;
				}
			}
			this.activity.pending = false;
		}
	}

}
