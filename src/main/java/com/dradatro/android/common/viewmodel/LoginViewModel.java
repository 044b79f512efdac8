package com.dradatro.android.common.viewmodel;

/**
 * View model of the login screen, created once through ViewModel.createLoginViewModel.
 */
public class LoginViewModel {
}
