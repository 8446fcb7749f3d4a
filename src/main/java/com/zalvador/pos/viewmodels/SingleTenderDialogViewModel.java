/*
 * Fetches the tender LiveData from a TenderRepository once, when the view model is built.
 * getAllTenders returns that same object to every caller, so observers after a configuration
 * change reuse it.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.repository.localdata.TenderRepository;

import java.util.List;

/**
 * The tenders the single-tender picker chooses from.
 */
public class SingleTenderDialogViewModel extends AndroidViewModel {
    private final LiveData<List<Tender>> allTenders;

    public SingleTenderDialogViewModel(@NonNull Application application) {
        super(application);
        allTenders = new TenderRepository(application).getAllItems();
    }

    public LiveData<List<Tender>> getAllTenders() {
        return allTenders;
    }
}
