// Stand-in for the Fast Android Networking library (not served by any registry).
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
