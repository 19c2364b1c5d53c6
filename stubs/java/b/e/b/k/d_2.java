package b.e.b.k;

/** Stand-in for Firebase's AuthResult: what a successful e-mail sign-in or sign-up answers. */
public class d_2 {
}
