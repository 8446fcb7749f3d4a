/*
 * Declares the data access for Key rows on top of BaseDao. It covers blocking lookups by type,
 * related id, function or panel position, a LiveData of all keys, and paged factories with and
 * without a filter. Most panel methods take a panel id and a position. The getNew* queries return
 * Group, Plu and Department rows rather than keys, while companion methods delete obsoleted group,
 * department and PLU keys for the same panel and position.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.Plu;

import java.util.List;

public abstract class Keys extends BaseDao<Key> {
    public abstract List<Key> getAll();

    public abstract LiveData<List<Key>> getAllObserve();

    public abstract Key findByRelatedId(int type, String relatedId);

    public abstract List<Key> getByType(int type);

    public abstract List<Key> getByFunctionRelated(String function);

    public abstract Key findByPosition(int panelId, int position);

    public abstract List<Key> getPanelKeysByRelatedType(int panelId, int type);

    public abstract DataSource.Factory<Integer , Key> getPagedItems();

    public abstract Key getFavoriteKeyInPanel(int panelId, int position, String relatedId);

    public abstract void clearTable();

    public abstract void resetIdentity();

    public abstract void syncToSearchPanel(int panelId);

    public abstract int getMaxPosition(int panelId);

    public abstract void DeleteObsoletedGroupKeys(int panelId, int position);

    /**
     * Returns the obsoleted PLU keys as a list, whereas the three Delete methods return nothing.
     */
    public abstract List<Key> getObsoletedPluKeys(int panelId, int position);

    public abstract void DeleteObsoletedDepartmentKeys(int panelId, int position);

    public abstract void DeleteObsoletedPluKeys(int panelId, int position);

    /**
     * The kiosk argument is a boolean here, whereas getNewDepartments takes its kiosk argument as
     * a String.
     */
    public abstract  List<Group> getNewGroups(int panelId, int position, boolean isKiosk);

    public abstract List<Plu> getNewPlus(int panelId, int position);

    public abstract List<Plu> getNewFavoritePlus(int panelId, int position);

    public abstract List<Plu> getNewPlusByDepartment(int panelId, int position, String departmentId);

    public abstract  List<Department> getNewDepartments(int panelId, int position, String kiosk);

    public abstract DataSource.Factory<Integer , Key> getPagedItemsByFilter(String filter);
}
