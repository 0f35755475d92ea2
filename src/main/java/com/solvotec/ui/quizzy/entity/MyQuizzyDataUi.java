/*
 * Class with no fields or methods, so it carries no data.
 */
package com.solvotec.ui.quizzy.entity;

public class MyQuizzyDataUi {
}
