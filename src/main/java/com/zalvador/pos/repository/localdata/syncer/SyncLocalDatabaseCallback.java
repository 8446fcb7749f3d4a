/*
 * Reports success, failure with an exception, or progress as a percentage plus table name.
 */
package com.zalvador.pos.repository.localdata.syncer;

public interface SyncLocalDatabaseCallback {
    void onSuccess();
    void onFailure(Exception ex);
    void OnProgressUpdate(int percentage,String tableName);
}
