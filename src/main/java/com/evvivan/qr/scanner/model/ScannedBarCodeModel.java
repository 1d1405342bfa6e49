/*
 * Room entity for one row of the scanned-results table. It keeps only the decoded text and a date
 * string, beside an id that SQLite assigns on insert.
 */
package com.evvivan.qr.scanner.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One scanned result in the history.
 */
@Entity
public class ScannedBarCodeModel {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String date;
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
