package com.zaldera.groweassy.model.addressmodek;

import com.zaldera.groweassy.model.common.CommonRespone;

/** The answer to adding or updating an address: status and message. */
public class AddressResponse extends CommonRespone {
}
