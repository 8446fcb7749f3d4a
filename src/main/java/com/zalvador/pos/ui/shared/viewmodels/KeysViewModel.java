package com.zalvador.pos.ui.shared.viewmodels;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.Panel;
import com.zalvador.pos.repository.localdata.KeyRepository;
import com.zalvador.pos.repository.localdata.PanelRepository;
import com.zalvador.pos.repository.onlinepos.PosKeysRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Feeds three key levels (master, side, detail), each from one LiveData source observed forever.
 * Switching a level removes its observer from the old source before a new source is attached, so
 * only one source per level emits at a time.
 */
public class KeysViewModel extends AndroidViewModel {
    // Repositories
    protected final Application application;
    protected final PanelRepository panelRepository;
    protected final KeyRepository keyRepository;
    protected final PosKeysRepo posKeysRepo;

    // Current active observers - ONE at a time
    private LiveData<List<KeyExtended>> currentMasterKeysSource;
    private LiveData<List<KeyExtended>> currentSideKeysSource;
    private LiveData<List<KeyExtended>> currentDetailKeysSource;

    // Room observers (only ONE level active at a time)
    private Observer<List<KeyExtended>> masterKeysObserver;
    private Observer<List<KeyExtended>> sideKeysObserver;
    private Observer<List<KeyExtended>> detailKeysObserver;
    private Observer<List<KeyExtended>> searchResultsObserver;

    // Live data for UI
    private final MutableLiveData<List<KeyExtended>> masterKeys = new MutableLiveData<>();
    private final MutableLiveData<List<KeyExtended>> sideKeys = new MutableLiveData<>();
    private final MutableLiveData<List<KeyExtended>> detailKeys = new MutableLiveData<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final MutableLiveData<Boolean> isSearchMode = new MutableLiveData<>(false);
    private final MutableLiveData<List<KeyExtended>> searchResults = new MutableLiveData<>(new ArrayList<>());


    public KeysViewModel(Application application) {
        super(application);
        this.application = application;

        // Initialize repositories
        this.panelRepository = new PanelRepository(application);
        this.keyRepository = new KeyRepository(application);
        this.posKeysRepo = new PosKeysRepo(application);

        // Create observers
        this.masterKeysObserver = list -> {
            // Room lists arriving while an IoT Hub update is pending, a server sync runs, or
            // within 500 ms after the last IoT update are dropped, not queued. The UI keeps its
            // previous list until the next emission.
            if (!isUpdatingFromIotHub() && !isSyncingFromServer() && !isInIotHubCooldown()) {
                masterKeys.setValue(list);
            }
        };

        this.sideKeysObserver = list -> {
            if (!isUpdatingFromIotHub() && !isSyncingFromServer() && !isInIotHubCooldown()) {
                sideKeys.setValue(list);
            }
        };

        this.detailKeysObserver = list -> {
            if (!isUpdatingFromIotHub() && !isSyncingFromServer() && !isInIotHubCooldown()) {
                detailKeys.setValue(list);
            }
        };

        this.searchResultsObserver = list -> {
            // Search lists go into detailKeys, not searchResults, and ignore the cooldown.
            if (!isUpdatingFromIotHub() && !isSyncingFromServer()) {  // No cooldown check for search results
                detailKeys.setValue(list);
            }
        };

        // Initialize master keys source
        Panel masterPanel = panelRepository.findBySystemDefault("MASTER");
        // Requires a panel with system default "MASTER". Its result is dereferenced directly.
        currentMasterKeysSource = keyRepository.getAllKeyExtendedByPanel(masterPanel.number);
        currentMasterKeysSource.observeForever(masterKeysObserver);
        // With null this only clears currentSide, so no detail source is attached at construction.
        setCurrentMaster(null);
    }

    public LiveData<Boolean> getIsSearchMode() {
        return isSearchMode;
    }

    public void setIsSearchMode(boolean value) {
        isSearchMode.setValue(value);
    }

    public void toggleIsSearchMode() {
        // true becomes false, false becomes true, and a null value becomes false.
        isSearchMode.setValue(Boolean.FALSE.equals(isSearchMode.getValue()));
    }

    public LiveData<List<KeyExtended>> getSearchResults() {
        return searchResults;
    }

    public void searchPlus(String searchText) {
        // Null or blank text clears the results without querying the repository.
        if (searchText == null || searchText.trim().isEmpty()) {
            searchResults.setValue(new ArrayList<>());
            return;
        }

        try {
            // For example "  Cola " is searched as "cola". Lowercasing uses the default locale.
            String cleanText = searchText.toLowerCase().trim();
            List<KeyExtended> filteredResults = keyRepository.searchKeysPlus(cleanText);
            searchResults.setValue(filteredResults);
        } catch (Exception e) {
            e.printStackTrace();
            searchResults.setValue(new ArrayList<>());
        }
    }

    public void clearSearch() {
        searchResults.setValue(new ArrayList<>());
    }

    private static final long IOT_UPDATE_COOLDOWN_MS = 500;

    /**
     * Check if we're in the IoT Hub cooldown period.
     */
    private boolean isInIotHubCooldown() {
        // Example: an update that ended at 10,000 ms, checked at 10,300 ms, gives 300 < 500, so it
        // is in cooldown. Before any IoT update the end time is 0, so the difference is large and
        // there is no cooldown.
        return (System.currentTimeMillis() - lastIotHubUpdateEndTime) < IOT_UPDATE_COOLDOWN_MS;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // observeForever observers are not bound to a lifecycle, so they stay registered on the
        // sources unless removed here.
        detachAllRoomObservers();
    }

    private void detachAllRoomObservers() {
        if (currentMasterKeysSource != null && masterKeysObserver != null) {
            currentMasterKeysSource.removeObserver(masterKeysObserver);
        }
        if (currentSideKeysSource != null && sideKeysObserver != null) {
            currentSideKeysSource.removeObserver(sideKeysObserver);
        }
        if (currentDetailKeysSource != null && detailKeysObserver != null) {
            currentDetailKeysSource.removeObserver(detailKeysObserver);
        }
    }

    private void reattachAllRoomObservers() {
        if (currentMasterKeysSource != null && masterKeysObserver != null) {
            currentMasterKeysSource.observeForever(masterKeysObserver);
        }
        if (currentSideKeysSource != null && sideKeysObserver != null) {
            currentSideKeysSource.observeForever(sideKeysObserver);
        }
        if (currentDetailKeysSource != null && detailKeysObserver != null) {
            currentDetailKeysSource.observeForever(detailKeysObserver);
        }
    }

    // Selection state management
    KeyExtended currentMaster;
    KeyExtended currentSide;

    public KeyExtended getCurrentMaster() {
        return currentMaster;
    }

    public void setCurrentMaster(KeyExtended currentMaster) {
        this.currentMaster = currentMaster;
        this.currentSide = null;
        if (currentMaster == null) {
            return;
        } else {
            updateDetailKeysSource(currentMaster);
        }
    }

    public KeyExtended getCurrentSide() {
        return currentSide;
    }

    public void setCurrentSide(KeyExtended currentSide) {
        this.currentMaster = currentSide;
        this.currentSide = null;
        if (currentSide == null) {
            // Fall back to the last side filter
            if (this.currentFilterSide == null) return;

            updateSideKeysSource(this.currentFilterSide);

            return;
        }
        updateSideKeysSource(currentSide);
    }

    private KeyExtended currentFilterSide;
    private KeyExtended currentFilterDetail;

    public void setCurrentDetail(KeyExtended currentDetail) {
        this.currentSide = currentDetail;
        if (currentDetail == null) {
            // Fall back to the last detail filter
            if (this.currentFilterDetail == null) return;

            updateDetailKeysSource(this.currentFilterDetail);

            return;
        }

        updateDetailKeysSource(currentDetail);
    }

    /**
     * Update side keys source - removes observer from old source first
     */
    private void updateSideKeysSource(KeyExtended keyExtended) {
        // Stored before validation, so a later null fallback replays even a rejected selection.
        currentFilterSide = keyExtended;
        // Remove observer from old source
        if (currentSideKeysSource != null && sideKeysObserver != null) {
            currentSideKeysSource.removeObserver(sideKeysObserver);
        }

        // Validate selection
        if (keyExtended == null || keyExtended.key == null || keyExtended.key.linkPanelNumber == null) {
            try {
                // Any exception from building or showing the toast is swallowed, so the early
                // return still happens.
                Toast.makeText(application, application.getResources().getString(R.string.fragment_PluKeys_message_badKeysStruct), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                // Handle error silently
            }
            return;
        }

        // Create new source and observe
        currentSideKeysSource = keyRepository.getAllKeyExtendedByPanel(keyExtended.key.linkPanelNumber);
        currentSideKeysSource.observeForever(sideKeysObserver);

    }

    /**
     * Update detail keys source - removes observer from old source first
     */
    private void updateDetailKeysSource(KeyExtended keyExtended) {
        currentFilterDetail = keyExtended;
        // Remove observer from old source
        if (currentDetailKeysSource != null) {
            if (detailKeysObserver != null) {
                currentDetailKeysSource.removeObserver(detailKeysObserver);
            }
            if (searchResultsObserver != null) {
                currentDetailKeysSource.removeObserver(searchResultsObserver);
            }
            // Cleared so an early return below leaves no stale source recorded.
            currentDetailKeysSource = null;
        }

        if (keyExtended == null || keyExtended.key == null || keyExtended.key.linkPanelNumber == null) {
            try {
                Toast.makeText(application, application.getResources().getString(R.string.fragment_PluKeys_message_badKeysStruct), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                // Handle error silently
            }
            return;
        }

        // A search key still needs linkPanelNumber to pass the check above. linkId is dereferenced
        // and compared case-sensitively.
        if (keyExtended.key.linkId.equals("SEARCH")) {
            // Use searchResults directly (already filtered)
            currentDetailKeysSource = searchResults;
            // searchResults always holds a value, so observeForever delivers the current results
            // right away.
            currentDetailKeysSource.observeForever(searchResultsObserver);
            // This runs after that delivery, so detailKeys ends up empty until searchResults next
            // changes.
            detailKeys.setValue(new ArrayList<>());
            return;
        }

        currentDetailKeysSource = keyRepository.getAllKeyExtendedByPanel(keyExtended.key.linkPanelNumber);
        currentDetailKeysSource.observeForever(detailKeysObserver);

    }

    // Live data getters
    public LiveData<List<KeyExtended>> getMasterKeys() {
        return masterKeys;
    }

    public LiveData<List<KeyExtended>> getSideKeys() {
        return sideKeys;
    }

    public LiveData<List<KeyExtended>> getDetailKeys() {
        return detailKeys;
    }

    public Panel getPanel(int panelNumber) {
        return panelRepository.findPanelById(panelNumber);
    }

    public Panel getPanelBySystemDefault(String systemDefault) {
        return panelRepository.findBySystemDefault(systemDefault);
    }

    private boolean isSyncingFromServer = false;

    /**
     * Blocks Room updates during server data sync.
     */
    public void setSyncingFromServer(boolean syncing) {
        // While true, Room lists for all levels and search lists into detailKeys are dropped.
        this.isSyncingFromServer = syncing;
    }

    public boolean isSyncingFromServer() {
        return isSyncingFromServer;
    }

    // ==================== IoT Hub Update Counter ====================

    /**
     * Number of active IoT Hub updates in progress.
     * This is a counter, not a boolean, so multiple updates can be tracked.
     */
    private final AtomicInteger pendingIotHubUpdates = new AtomicInteger(0);

    /**
     * Timestamp of when the last IoT Hub update batch completed.
     * Used to suppress Room updates for a brief period after IoT Hub updates.
     */
    private volatile long lastIotHubUpdateEndTime = 0;

    /**
     * Called when a batch of IoT Hub updates starts.
     * Increments the update counter.
     */
    public void beginIotHubUpdate() {
        // A counter allows overlapping batches, and only the 0 to 1 transition detaches. The
        // detach is posted to the main thread because LiveData observers must be removed there,
        // and this may be called from another thread.
        int count = pendingIotHubUpdates.incrementAndGet();
        if (count == 1) {
            // First update in this batch - detach Room observers
            mainHandler.post(this::detachAllRoomObservers);
        }
    }

    /**
     * Called when a batch of IoT Hub updates ends.
     * Decrements the update counter and updates the cooldown timestamp.
     */
    public void endIotHubUpdate() {
        int count = pendingIotHubUpdates.decrementAndGet();
        // More ends than begins are clamped to 0, and the cooldown then starts as usual.
        if (count < 0) {
            // Safety: reset to 0 if something went wrong
            pendingIotHubUpdates.set(0);
            count = 0;
        }

        // The timestamp is set only when the last overlapping batch ends, so the 500 ms cooldown
        // follows the final batch.
        if (count == 0) {
            // Last update finished - start cooldown and reattach Room observers
            lastIotHubUpdateEndTime = System.currentTimeMillis();
            mainHandler.post(this::reattachAllRoomObservers);
        }
    }

    /**
     * @deprecated Use beginIotHubUpdate() and endIotHubUpdate() instead.
     * Delegates to the new methods.
     */
    @Deprecated
    public void setUpdatingFromIotHub(boolean updating) {
        // Each true call must be matched by a false call, since both map onto the counter.
        if (updating) {
            beginIotHubUpdate();
        } else {
            endIotHubUpdate();
        }
    }

    /**
     * Returns true if ANY IoT Hub update is in progress.
     * Room updates should be blocked when this is true.
     */
    public boolean isUpdatingFromIotHub() {
        return pendingIotHubUpdates.get() > 0;
    }

    /**
     * Get the count of pending IoT Hub updates.
     */
    public int getPendingIotHubUpdateCount() {
        return pendingIotHubUpdates.get();
    }

    /**
     * Force reset the IoT Hub update counter.
     */
    public void resetIotHubUpdateCounter() {
        // Clears only the counter. The cooldown timestamp and the observers are left as they are.
        pendingIotHubUpdates.set(0);
    }
}
