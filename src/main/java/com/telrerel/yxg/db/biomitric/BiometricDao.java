/*
 * Declares the Room operations on the biometric_info table: replace-on-conflict inserts, deletes
 * and updates matched by phone, a full wipe, lookup by phone, the most recent login and a row
 * count.
 */
package com.telrerel.yxg.db.biomitric;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface BiometricDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BiometricInfo... biometricInfos);

    @Delete()
    int delete(BiometricInfo biometricInfo);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(BiometricInfo biometricInfo);

    @Query(value = "delete from biometric_info")
    int deleteAll();

    @Query(value = "select *from biometric_info where `phone`=:phone")
    BiometricInfo queryBiometricInfo(String phone);

    /**
     * Only the first row of the descending order is returned, so this yields the latest loginTime,
     * or null on an empty table.
     */
    @Query(value = "select *from biometric_info order by loginTime desc")
    BiometricInfo queryNewEstBiometricInfo();

    @Query(value = "select COUNT(*) from biometric_info")
    int countBiometricInfo();
}
