/*
 * Turns the result of an account-list request into the next screen or an error dialog, running on
 * the handler's thread. Each message first closes the owning loader's loading dialog. It then
 * branches on message.what: 1 routes by the loader's requestType to the accounts, transfer,
 * payment or deposit screens, 2 shows the error text carried in message.obj, and 6 shows a message
 * the user cannot cancel. Everything it reads (context, requestType, errorMessage) lives on the
 * AccountListLoader passed in, so that loader must fill those fields before posting.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.accounts.MyAccountsActivity;
import com.qualazo.androidapp.activity.deposit.DepositHomeActivity;
import com.qualazo.androidapp.activity.deposit.DepositPromoActivity;
import com.qualazo.androidapp.activity.payments.PaymentOptionActivity;
import com.qualazo.androidapp.activity.transfers.TransferOptionActivity;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.session.Session;

final class AccountListHandler extends Handler {
	final AccountListLoader task;

	AccountListHandler(final AccountListLoader loader) {
	    task = loader;
	}

    @Override
    public final void handleMessage(final Message message) {
    	super.handleMessage(message);
    	
    	// Dismissing before the switch means every outcome closes the loading dialog, including a
    	// what value that matches no case.
    	task.dialog.dismiss();
    	AccountListLoader.resetDialog(task);

    	switch (message.what) {
    	case 1:
            // All three logon-style request types land on the accounts screen, matched ignoring
            // case. The loader's error message rides along as an extra so that screen can show it.
            if (task.requestType.equalsIgnoreCase("getAccountList") || task.requestType.equalsIgnoreCase("getAccountListLogon") || task.requestType.equalsIgnoreCase("getAccountListQuestion")) {
            	final Intent intent = new Intent(task.context, MyAccountsActivity.class);
	            
	            intent.putExtra("errorMsg", task.errorMessage);
	            task.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        }else if (task.requestType.equalsIgnoreCase("getAccListForTransfer")) {
	            final Intent intent = new Intent(task.context, TransferOptionActivity.class);
	            final Bundle bundle = new Bundle();
	            
	            // sendOnDate is read from a static field on the loader, so the due date is
	            // whatever was last stored there by any load.
	            bundle.putString("dueDate", AccountListLoader.sendOnDate);
	            intent.putExtra("transferBundle", bundle);
	            task.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        }else if (task.requestType.equalsIgnoreCase("getAccListForPayment")) {
    	        final Intent intent = new Intent(task.context, PaymentOptionActivity.class);
    	        
    	        task.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        }else if (task.requestType.equalsIgnoreCase("getAccListForDeposit")) {
    	        // For deposits the target depends on the session user's deposit state. DEP_HOME
    	        // opens the deposit home, and ACTIVATE opens the promo screen with the terms flag
    	        // "N". T_AND_C asks DepositCheckTask to fetch terms instead of starting an
    	        // activity, and any other state does nothing.
    	        final String ctaState = Session.getUser().getDepositState();
    	        
    	        if (ctaState.equalsIgnoreCase("DEP_HOME")) {
        	        final Intent intent = new Intent(task.context, DepositHomeActivity.class);
        	        
        	        task.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    	        }else if (ctaState.equalsIgnoreCase("ACTIVATE")) {
        	        final Intent intent = new Intent(task.context, DepositPromoActivity.class);
        	        
        	        intent.putExtra("isTermsAndCondition", "N");
        	        task.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    	        }else if (ctaState.equalsIgnoreCase("T_AND_C")) {
    	        	DepositCheckTask.getInstance().requestTerms(task.context);
    	        }
    	        
	        }

	        break;
	        
    	case 2:
    		// Only a failed logon-style load clears the logged-in flag. A failed plain
    		// getAccountList, transfer, payment or deposit load leaves the session as it is.
    		if (task.requestType.equalsIgnoreCase("getAccountListLogon") || task.requestType.equalsIgnoreCase("getAccountListQuestion")) {
    			Session.setLoggedIn(false);
    		}
    		
            // message.obj must be non-null here, or toString throws on this thread.
            Dialogs.showErrorMessage(task.context, message.obj.toString(), false);
            break;

        case 6:
            Dialogs.showNonCancelableMessage(task.context, message.obj.toString());
            break;
    	}
    }
}
