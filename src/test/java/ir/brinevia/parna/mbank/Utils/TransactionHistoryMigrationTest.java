/*
 * Proves that TransactionHistoryMigration can lift a schema-version-0 file to the version the app
 * opens with. The test first writes a version-0 schema by hand through DynamicRealm, then sets the
 * app's configuration (schema version 4 with the migration) as default and opens it. Writing a
 * field added since version 0 and a row of a class absent at version 0 shows the migration created
 * both.
 */
package ir.brinevia.parna.mbank.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;

import ir.brinevia.parna.mbank.Framework.Database.BillInquiryHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryMigrationTest {

    @Test
    public void aVersion0StoreOpensWithTheCurrentModels() {
        // A store written at version 0: TransactionHistory without the fields added since, and no
        // BillInquiryHistory.
        RealmConfiguration version0 = new RealmConfiguration.Builder().name("version0.realm").schemaVersion(0).build();
        // DynamicRealm creates classes and fields by name, without the current model classes, so
        // the file holds only what is listed here.
        RealmObjectSchema history = DynamicRealm.getInstance(version0).getSchema().create("TransactionHistory")
                .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                .addField("transaction_type", Integer.class)
                .addField("transaction_status", Integer.class)
                .addField("transaction_amount", Double.class);
        for (String name : new String[]{"transaction_id", "transaction_type_title", "transaction_status_title",
                "sourcecard", "destcard", "transactiondatetime", "description", "shenaseghabz", "shenasepardakht",
                "codepeygiri", "bank_ref_number", "mobilenumber", "operatorCode", "voucherDescription",
                "voucherSerial", "voucherPassword", "charityTypeCode"}) {
            history.addField(name, String.class);
        }

        // The same store opened as the app configures it.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("version0.realm")
                .schemaVersion(4).migration(new TransactionHistoryMigration()).build());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.createObject(TransactionHistory.class, 1).setPackageDescription("10 GB");
            r.createObject(BillInquiryHistory.class, 1).setTitle("home");
        });
        assertEquals("10 GB", realm.where(TransactionHistory.class).equalTo("id", 1).findFirst().getPackageDescription());
        assertEquals("home", realm.where(BillInquiryHistory.class).equalTo("BillInquiryId", 1).findFirst().getTitle());
        realm.close();
    }
}
