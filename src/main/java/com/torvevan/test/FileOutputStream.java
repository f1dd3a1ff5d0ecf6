/*
 * Declares an empty entry point whose main returns without doing anything.
 */
package com.torvevan.test;

public class FileOutputStream {

	public static void main(String[] args) {
	}

}
