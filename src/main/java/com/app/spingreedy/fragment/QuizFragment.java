/*
 * Shows one arithmetic question with two answer buttons, one holding the right answer and one the
 * wrong answer, in random order, and reports the pick through QuizResult. The host must call
 * setQuestionNumber before the view is created, and setListner before a button is tapped. initView
 * then fills the buttons and the question text from the stored QuizQPojo. Tapping either button
 * disables both and calls ans with whether the tapped value was not the wrong answer.
 */
package com.app.spingreedy.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.FragmentQuizBinding;
import com.app.spingreedy.pojo.QuizQPojo;

import java.util.Random;

public class QuizFragment extends Fragment {
    FragmentQuizBinding binding;
    QuizResult quizResult;
    private QuizQPojo quizQPojo;
    /**
     * answerOne starts null and answerTwo starts at 0.0; initView overwrites both when a question
     * has been set.
     */
    private Double answerOne,
            answerTwo = 0.0;

    public interface QuizResult {
        void ans(boolean isCorrect);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        if (quizQPojo != null) {
            Double[] answers = {quizQPojo.getRightAns(), quizQPojo.getWrongAns()};
            // nextInt(2) picks index 0 (the right answer) or index 1 (the wrong answer) for button
            // one, and the branch below puts the other value on button two. With right 12.0 and
            // wrong 15.0, index 1 gives button one 15.00 and button two 12.00.
            answerOne = answers[new Random().nextInt(answers.length)];
            if (answerOne == quizQPojo.getWrongAns()) {
                /*wrong*/
                answerTwo = quizQPojo.getRightAns();
            } else {
                /*right*/
                answerTwo = quizQPojo.getWrongAns();
            }
            binding.btnOne.setText(String.format("%.2f", answerOne));
            binding.btnTwo.setText(String.format("%.2f", answerTwo));
            // Operands print with no decimals, so question 3 with 7.0 + 5.0 shows "Q. 3)  7 + 5 =
            // ?".
            binding.txtQuestion.setText("Q. " + quizQPojo.getQuizNo() + ")  " + String.format("%.0f", quizQPojo.getVal1()) + " " + quizQPojo.getSign() + " " + String.format("%.0f", quizQPojo.getVal2()) + " = ?");
        }
        binding.btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled before reporting, so each question yields a single
                // answer.
                binding.btnOne.setEnabled(false);
                binding.btnTwo.setEnabled(false);
                binding.btnOne.setClickable(false);
                binding.btnTwo.setClickable(false);
                if (answerOne == quizQPojo.getWrongAns()) {
                    /*wrong*/
                    quizResult.ans(false);
                } else {
                    /*right*/
                    quizResult.ans(true);
                }
            }
        });
        binding.btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.btnOne.setEnabled(false);
                binding.btnTwo.setEnabled(false);
                binding.btnOne.setClickable(false);
                binding.btnTwo.setClickable(false);
                if (answerTwo == quizQPojo.getWrongAns()) {
                    /*wrong*/
                    quizResult.ans(false);
                } else {
                    /*right*/
                    quizResult.ans(true);
                }
            }
        });
    }

    public void setListner(QuizResult result) {
        this.quizResult = result;
    }

    public void setQuestionNumber(QuizQPojo question) {
        quizQPojo = question;

    }
}
