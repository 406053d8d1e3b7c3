/*
 * Upgrades the stored schema one version at a time: each block checks oldVersion, changes the
 * schema, then increments it. A database at version 0 therefore passes through all four steps in
 * order, and one at version 2 runs only the last two.
 */
package ir.brinevia.parna.mbank.Utils;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class TransactionHistoryMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 0) {
            schema.get("TransactionHistory").addField("instituteCode", String.class);
            oldVersion++;
        }

        if (oldVersion == 1) {
            // Adds a new BillInquiryHistory class keyed by an Integer BillInquiryId.
            schema.create("BillInquiryHistory").addField("BillInquiryId", Integer.class, FieldAttribute.PRIMARY_KEY).addField("BillType", Integer.class).addField("BillInquiryNumber", String.class).addField("Title", String.class);
            schema.get("TransactionHistory").addField("pelakNumber", String.class);
            oldVersion++;
        }

        if (oldVersion == 2) {
            RealmObjectSchema transactionHistory = schema.get("TransactionHistory");
            transactionHistory.addField("period", String.class);
            transactionHistory.addField("PackageDescription", String.class);
            transactionHistory.addField("operatorType", String.class);
            oldVersion++;
        }

        if (oldVersion == 3) {
            // The last step only changes the field's case and does not increment oldVersion.
            schema.get("TransactionHistory").renameField("PackageDescription", "packageDescription");
        }

    }
}
