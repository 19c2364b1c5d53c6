package com.google.firebase.auth;

/** Stand-in for Firebase's AuthResult: what a successful e-mail sign-in or sign-up answers. */
public class AuthResult {
}
