/*
 * Steps the forgot-password wizard backward by reading which of the four step layouts is visible.
 * Step two returns to one and step three returns to two, while step one, step four or any other
 * pattern ends in a dismiss. Only visibility and focus change, so text already entered stays in
 * the fields when moving back. Exactly one layout is expected to be VISIBLE and the rest GONE;
 * INVISIBLE on any of them matches no step and falls through to the close branch.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * Back-navigation handler for the forgot-password wizard. It infers the current step from which of
 * the four step layouts is visible and moves one step back, or closes the dialog.
 */
class ForgetPasswordBackClickListener implements View.OnClickListener {
  /**
   * Held so the listener reads and changes the dialog's layouts, input fields and clickListener
   * directly.
   */
  final PlatformForgetPasswordDialog dialog;

  ForgetPasswordBackClickListener(PlatformForgetPasswordDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {

    // On step one, going back leaves the wizard. The dialog is dismissed only when a click
    // listener is set.
    if (dialog.stepOneLayout.getVisibility() == View.VISIBLE
        && dialog.stepTwoLayout.getVisibility() == View.GONE
        && dialog.stepThreeLayout.getVisibility() == View.GONE
        && dialog.stepFourLayout.getVisibility() == View.GONE) {
      // With a null clickListener the tap on step one does nothing and the dialog stays open.
      if (dialog.clickListener != null) {
        dialog.dismissAllowingStateLoss();
      }
    } else if (dialog.stepOneLayout.getVisibility() == View.GONE
        && dialog.stepTwoLayout.getVisibility() == View.VISIBLE
        && dialog.stepThreeLayout.getVisibility() == View.GONE
        && dialog.stepFourLayout.getVisibility() == View.GONE) {
      // From step two, return to step one and move focus to the username field so typing resumes
      // there.
      dialog.stepOneLayout.setVisibility(View.VISIBLE);
      // All four visibilities are set, not just the two that change, so exactly one step ends up
      // visible.
      dialog.stepTwoLayout.setVisibility(View.GONE);
      dialog.stepThreeLayout.setVisibility(View.GONE);
      dialog.stepFourLayout.setVisibility(View.GONE);
      dialog.usernameEdit.requestFocus();
      dialog.verifyCodeEdit.clearFocus();
      dialog.newPasswordEdit.clearFocus();
    } else if (dialog.stepOneLayout.getVisibility() == View.GONE
        && dialog.stepTwoLayout.getVisibility() == View.GONE
        && dialog.stepThreeLayout.getVisibility() == View.VISIBLE
        && dialog.stepFourLayout.getVisibility() == View.GONE) {
      // From step three, return to step two and move focus to the verification-code field.
      dialog.stepOneLayout.setVisibility(View.GONE);
      dialog.stepTwoLayout.setVisibility(View.VISIBLE);
      dialog.stepThreeLayout.setVisibility(View.GONE);
      dialog.stepFourLayout.setVisibility(View.GONE);
      dialog.usernameEdit.clearFocus();
      dialog.verifyCodeEdit.requestFocus();
      dialog.newPasswordEdit.clearFocus();
    } else if (dialog.stepOneLayout.getVisibility() == View.GONE
        && dialog.stepTwoLayout.getVisibility() == View.GONE
        && dialog.stepThreeLayout.getVisibility() == View.GONE
        && dialog.stepFourLayout.getVisibility() == View.VISIBLE) {

      // Step four is the final step, so going back closes the dialog instead of reopening step
      // three.
      if (dialog.clickListener != null) {
        // Same null check as step one: without a clickListener the final step cannot be closed
        // from this button.
        dialog.dismissAllowingStateLoss();
      }
    } else {
      // Any other combination of visible layouts is not a known step, so it is treated as a close.
      if (dialog.clickListener != null) {
        // For example, step two and step three both VISIBLE matches no branch and lands here.
        dialog.dismissAllowingStateLoss();
      }
    }
  }
}
