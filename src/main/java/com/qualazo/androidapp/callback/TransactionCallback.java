/*
 * Implemented by TransactionLoader: loadTransactions fetches a transaction list, and loadMortgage
 * fetches mortgage details for one account.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;
import android.os.Bundle;

import com.qualazo.androidapp.model.CartItem;

public interface TransactionCallback {
public void loadTransactions(Context context, CartItem request, boolean searchMode);
public void loadMortgage(Context context, String accountId, Bundle bundle);
}
