/*
 * Wraps one TeacherModel under the field teacher.
 */
package com.ixrinex.models.respons;

import com.ixrinex.models.TeacherModel;

public class ResponsTeacherModel{
    public TeacherModel teacher;
}
