/*
 * Activity that gives BaseActivity, through ui, its binding's inflate function and its faq
 * property.
 */
package ui

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.UserUserMoreInformationFrequentlyAskedQuestionsBinding

class FrequentlyAskedQuestions: BaseActivity(ui(UserUserMoreInformationFrequentlyAskedQuestionsBinding::inflate, UserUserMoreInformationFrequentlyAskedQuestionsBinding::faq))
