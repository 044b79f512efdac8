/*
 * Turns the back key into a pop of the owning FlipperDialog's view stack instead of the dialog's
 * own back handling.
 */
package com.dradatro.android.common.ui.layout;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
   private final FlipperDialog dialog;

   BackKeyListener(FlipperDialog dialog) {
       this.dialog = dialog;
   }

   @Override
   public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
       if (keyCode == KeyEvent.KEYCODE_BACK) {
           // Acting only on the first release means one press pops exactly one view.
           if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0){
               dialog.popView();
           }
           return true;
       }
       return false;
   }
}
