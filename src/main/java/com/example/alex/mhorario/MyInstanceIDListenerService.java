/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.example.alex.mhorario;

public class MyInstanceIDListenerService {
}
