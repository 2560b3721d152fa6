/*
 * Holds one arithmetic quiz question as plain mutable bean state: two operand values, an operator
 * string, the stored right and wrong answer values, and the question's number. Callers fill it
 * through setters and read it back through getters, and nothing is computed or checked here.
 */
package com.app.spingreedy.pojo;

public class QuizQPojo {
    /**
     * These boxed Double fields start as null, so unboxing a getter result before its setter has
     * run throws a NullPointerException.
     */
    Double val1,val2;
    String sign;
    Double rightAns ;
    Double wrongAns ;
    int quizNo;

    public int getQuizNo() {
        return quizNo;
    }

    public void setQuizNo(int quizNo) {
        this.quizNo = quizNo;
    }

    public Double getVal1() {
        return val1;
    }

    public void setVal1(Double val1) {
        this.val1 = val1;
    }

    public Double getVal2() {
        return val2;
    }

    public void setVal2(Double val2) {
        this.val2 = val2;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Double getRightAns() {
        return rightAns;
    }

    public void setRightAns(Double rightAns) {
        this.rightAns = rightAns;
    }

    public Double getWrongAns() {
        return wrongAns;
    }

    public void setWrongAns(Double wrongAns) {
        this.wrongAns = wrongAns;
    }
}
