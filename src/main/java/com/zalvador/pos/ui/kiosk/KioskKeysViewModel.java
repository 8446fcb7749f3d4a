/*
 * Feeds the kiosk key screen with master keys, detail keys and panels. Master keys come from an
 * observed repository query. Detail keys follow the last selected master: setCurrentMaster pushes
 * it into a private trigger, and a switchMap swaps the detail source to the keys of that master's
 * linked panel. Panels are read once at construction and kept for lookups by number.
 */
package com.zalvador.pos.ui.kiosk;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.Panel;
import com.zalvador.pos.repository.localdata.KeyRepository;
import com.zalvador.pos.repository.localdata.PanelRepository;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class KioskKeysViewModel extends AndroidViewModel {

    protected final Application application;
    protected final KeyRepository keyRepository;
    protected final PanelRepository panelRepository;
    protected final LiveData<List<KeyExtended>> masterKeys;
    KeyExtended currentMaster;
    protected final LiveData<List<KeyExtended>> detailKeys;
    protected final List<Panel> panels;
    /**
     * Trigger for detailKeys; every value set here, even the same object again, makes the
     * switchMap run a fresh repository query.
     */
    private final MutableLiveData<KeyExtended> filterDetailKeys = new MutableLiveData<>();

    public boolean UpdatingKeys = false;

    public KioskKeysViewModel(Application application) {
        super(application);
        this.application = application;
        panelRepository = new PanelRepository(application);
        keyRepository = new KeyRepository(application);
        try {
            // Blocks until the panel read finishes; a failed or interrupted read is rethrown
            // unchecked, so construction fails without panels.
            panels = panelRepository.readAll().get();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        masterKeys = keyRepository.getAllForKioskObserve();

        // Each new master drops the previous detail query, so older results stop reaching
        // observers. The mapping only runs while detailKeys has an active observer.
        detailKeys = Transformations.switchMap(filterDetailKeys, (KeyExtended extKey) -> {
            UpdatingKeys = false;
            // A master with no linked panel queries panel -1 instead of unboxing null.
            return keyRepository.getAllKeyExtendedByPanel(extKey.key.linkPanelNumber == null ? -1 : extKey.key.linkPanelNumber);
        });
        // With null this only clears currentMaster; detailKeys emits nothing until a real master
        // is chosen.
        setCurrentMaster(null);
    }

    public KeyExtended getCurrentMaster() {
        return currentMaster;
    }

    public void setCurrentMaster(KeyExtended master) {
        this.currentMaster = master;
        // Null is not forwarded, so the detail list keeps the previous master's keys.
        if (master != null) {
            filterDetailKeys.setValue(master);
        }
    }

    public LiveData<List<KeyExtended>> getMasterKeys() {
        return masterKeys;
    }

    public LiveData<List<KeyExtended>> getDetailKeys() {
        return detailKeys;
    }

    public void refreshCurrentPage() {
        // Re-setting the same value re-queries the current panel; before any master is chosen this
        // does nothing.
        KeyExtended extKey = filterDetailKeys.getValue();
        if (extKey != null)
            filterDetailKeys.setValue(extKey);
    }

    /**
     * Returns the first panel with that number, or null when none matches or the list is empty.
     */
    public Panel getPanel(int number) {
        if (panels == null || panels.size() == 0)
            return null;
        for (Panel panel : panels) {
            if (panel.number == number) {
                return panel;
            }
        }
        return null;
    }
}
