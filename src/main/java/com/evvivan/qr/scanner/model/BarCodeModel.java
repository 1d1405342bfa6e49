/*
 * Room entity for one row of the generated-codes table. Each field becomes a column of the same
 * name, and Room reads and fills the columns through these getters and setters.
 */
package com.evvivan.qr.scanner.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One generated code in the history: its text, when it was made, where its image is stored, the
 * kind of content and the symbology.
 */
@Entity
public class BarCodeModel {

    /**
     * Left at 0 when inserting, so SQLite assigns the next id; the history queries sort by that
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String date;
    private String message;
    /**
     * Holds a directory; CodeGeneratedTest expects the image file inside it to be named after the
     * date value plus ".jpeg".
     */
    private String imagePath;
    private String generation_type;
    private String code_type;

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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getGeneration_type() {
        return generation_type;
    }

    public void setGeneration_type(String generation_type) {
        this.generation_type = generation_type;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }
}
