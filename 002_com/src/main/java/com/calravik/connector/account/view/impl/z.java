/*
 * Package-private class that declares no fields or methods.
 */
package com.calravik.connector.account.view.impl;

class z {
}
