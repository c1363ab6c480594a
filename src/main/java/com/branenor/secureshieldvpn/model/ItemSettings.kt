package com.branenor.secureshieldvpn.model

/** The settings call's answer, saved as it came; no field of it is read. */
class ItemSettings
