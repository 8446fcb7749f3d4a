/*
 * Models a modifier whose department list is stored as a JSON string and decoded on each read.
 * Gson does the conversion both ways. A DiffUtil callback keys rows by Random and compares
 * contents through equals.
 */
package com.zalvador.pos.localdata.models;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class Modifier {
    public String Random;

    public String Name;
    public String Department;
    public String DepartmentsJson;
    public String ImageUrl;
    public String ImageUrlDetail;
    public boolean IsDeleted;

    private List<Integer> Departments;

    /**
     * Parses DepartmentsJson again on every call, so each call returns a freshly decoded list; a
     * null string yields an empty immutable list.
     */
    public List<Integer> getDepartments() {
        if (DepartmentsJson == null)
            return Collections.emptyList();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Integer>>() {
        }.getType();
        return gson.fromJson(DepartmentsJson, listType);
    }

    /**
     * Passing null clears the JSON, so later reads return an empty list; [3, 7] is stored as
     * "[3,7]".
     */
    public void setDepartments(List<Integer> items) {
        if (items == null) {
            DepartmentsJson = null;
            return;
        }
        Gson gson = new Gson();
        DepartmentsJson = gson.toJson(items);
    }

    @Override
    public String toString() {
        return Name;
    }

    public static DiffUtil.ItemCallback<Modifier> DIFF_CALLBACK = new DiffUtil.ItemCallback<Modifier>() {
        @Override
        public boolean areItemsTheSame(Modifier oldItem, Modifier newItem) {
            return oldItem.Random.equals(newItem.Random);
        }

        @Override
        public boolean areContentsTheSame(Modifier oldItem, Modifier newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Modifier modifier = (Modifier) o;
        // Only Random, Department, Name and IsDeleted are compared. Changes to DepartmentsJson or
        // the image URLs therefore do not count as content changes in DIFF_CALLBACK.
        return Random.equals(modifier.Random) && Department.equals(modifier.Department) && Name.equals(modifier.Name) && IsDeleted == modifier.IsDeleted;
    }
}
