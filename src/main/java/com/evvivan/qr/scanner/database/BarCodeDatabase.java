/*
 * Declares the Room database with two history tables, one for generated codes and one for scanned
 * results, and one DAO for each table. Both DAOs implement the shared HistoryDao contract, so
 * HistoryViewModel can work on either table. All writes go through one static single-thread
 * executor, which runs them off the main thread in the order they were submitted.
 */
package com.evvivan.qr.scanner.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.evvivan.qr.scanner.model.BarCodeModel;
import com.evvivan.qr.scanner.model.ScannedBarCodeModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The history of generated and scanned codes, one table each.
 */
@Database(entities = {BarCodeModel.class, ScannedBarCodeModel.class}, version = 1, exportSchema = false)
public abstract class BarCodeDatabase extends RoomDatabase {

    /** Runs the writes, one after another, off the main thread. */
    public static final ExecutorService WRITE_EXECUTOR = Executors.newSingleThreadExecutor();

    // Room generates the implementations behind these accessors.
    public abstract BarCodeDao barCodeDao();

    public abstract ScannedBarCodeDao scannedBarCodeDao();

    @Dao
    public interface BarCodeDao extends HistoryViewModel.HistoryDao<BarCodeModel> {
        @Override
        @Query("SELECT * FROM BarCodeModel ORDER BY id")
        LiveData<List<BarCodeModel>> getAll();

        @Override
        @Insert
        void insert(BarCodeModel row);

        @Override
        @Query("DELETE FROM BarCodeModel")
        void deleteAll();
    }

    @Dao
    public interface ScannedBarCodeDao extends HistoryViewModel.HistoryDao<ScannedBarCodeModel> {
        @Override
        @Query("SELECT * FROM ScannedBarCodeModel ORDER BY id")
        LiveData<List<ScannedBarCodeModel>> getAll();

        @Override
        @Insert
        void insert(ScannedBarCodeModel row);

        @Override
        @Query("DELETE FROM ScannedBarCodeModel")
        void deleteAll();
    }
}
