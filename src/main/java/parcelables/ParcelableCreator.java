package parcelables;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import batch.Batch;
import batch.BatchItem;
import batch.Envelope;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.common.internal.d0_2;
import com.google.android.gms.common.internal.i_2;
import com.google.android.gms.common.internal.j_2;
import com.google.android.gms.common.internal.p0_2;
import com.google.android.gms.common.internal.q;
import com.google.android.gms.common.internal.t_2;
import com.google.android.gms.common.internal.u_2;

import connection.ConsentInfo;
import connection.ServiceInfo;
import connection.TokenInfo;

import java.util.ArrayList;

import measurement.Conversation;
import measurement.Extras;
import measurement.Measurement;
import measurement.Message;
import measurement.AppMetadata;

import parcelreader.ParcelReader;
import parcelwriter.ParcelWriter;

import result.Result;

import session.ChannelInfo;
import session.Payload;
import session.Session;
import session.Snapshot;
import session.Token;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;
    public ParcelableCreator(int kind){
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind){
            case 0x00: return new IntentHolder[size];
            case 0x01: return new BinderHolder[size];
            case 0x02: return new Scope[size];
            case 0x03: return new Status[size];
            case 0x04: return new u_2[size];
            case 0x05: return new q[size];
            case 0x06: return new c0_2[size];
            case 0x07: return new d0_2[size];
            case 0x08: return new t_2[size];
            case 0x09: return new p0_2[size];
            case 0x0A: return new i_2[size];
            case 0x0B: return new j_2[size];
            case 0x0C: return new Envelope[size];
            case 0x0D: return new Batch[size];
            case 0x0E: return new BatchItem[size];
            case 0x0F: return new Token[size];
            case 0x10: return new Session[size];
            case 0x11: return new Snapshot[size];
            case 0x12: return new Payload[size];
            case 0x13: return new ConnectionResult[size];
            case 0x14: return new Feature[size];
            case 0x15: return new ServiceInfo[size];
            case 0x16: return new ConsentInfo[size];
            case 0x17: return new TokenInfo[size];
            case 0x18: return new Conversation[size];
            case 0x19: return new Extras[size];
            case 0x1A: return new Message[size];
            case 0x1B: return new Measurement[size];
            case 0x1C: return new AppMetadata[size];
            default: return new Result[size];
        }
    }
    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind){
            case 0x00: {
                int end = ParcelReader.validateObjectHeader(in);
                Intent intent = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        intent = (Intent) ParcelReader.createParcelable(in, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new IntentHolder(intent);
            }

            case 0x01: {
                return new BinderHolder(in.readStrongBinder());
            }

            case 0x02: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                int number = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipUnknownField(header, in);
                        } else {
                            text = ParcelReader.createString(header, in);
                        }
                    } else {
                        number = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Scope(text);
            }

            case 0x03: {
                int end = ParcelReader.validateObjectHeader(in);
                int statusCode = 0;
                int versionCode = 0;
                String message = null;
                PendingIntent pendingIntent = null;
                ConnectionResult resolutionResult = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 1000) {
                                        ParcelReader.skipUnknownField(header, in);
                                    } else {
                                        versionCode = ParcelReader.readInt(header, in);
                                    }
                                } else {
                                    resolutionResult = (ConnectionResult) ParcelReader.createParcelable(in, header, ConnectionResult.CREATOR);
                                }
                            } else {
                                pendingIntent = (PendingIntent) ParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                            }
                        } else {
                            message = ParcelReader.createString(header, in);
                        }
                    } else {
                        statusCode = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return resolutionResult == null ? new Status(statusCode, message, pendingIntent) : new Status(resolutionResult, message, statusCode);
            }

            case 0x04: {
                int end = ParcelReader.validateObjectHeader(in);
                int number = 0;
                ArrayList<q> items = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipUnknownField(header, in);
                        } else {
                            items = ParcelReader.createTypedList(in, header, q.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new u_2(number, items);
            }

            case 0x05: {
                int end = ParcelReader.validateObjectHeader(in);
                int firstNumber = 0;
                int secondNumber = 0;
                int thirdNumber = 0;
                long firstValue = 0;
                long secondValue = 0;
                String firstText = null;
                String secondText = null;
                int fourthNumber = 0;
                int fifthNumber = -1;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1: {
                            firstNumber = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 2: {
                            secondNumber = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 3: {
                            thirdNumber = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 4: {
                            firstValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 5: {
                            secondValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 6: {
                            firstText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 7: {
                            secondText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 8: {
                            fourthNumber = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 9: {
                            fifthNumber = ParcelReader.readInt(header, in);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, in);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new q(firstNumber, secondNumber, thirdNumber, firstValue, secondValue, firstText, secondText, fourthNumber, fifthNumber);
            }

            case 0x06: {
                int end = ParcelReader.validateObjectHeader(in);
                int firstNumber = 0;
                Account account = null;
                int secondNumber = 0;
                GoogleSignInAccount googleSignInAccount = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(in, header, GoogleSignInAccount.CREATOR);
                                }
                            } else {
                                secondNumber = ParcelReader.readInt(header, in);
                            }
                        } else {
                            account = (Account) ParcelReader.createParcelable(in, header, Account.CREATOR);
                        }
                    } else {
                        firstNumber = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new c0_2(firstNumber, account, secondNumber, googleSignInAccount);
            }

            case 0x07: {
                int end = ParcelReader.validateObjectHeader(in);
                int number = 0;
                IBinder binder = null;
                ConnectionResult resolutionResult = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelReader.skipUnknownField(header, in);
                                    } else {
                                        secondFlag = ParcelReader.readBoolean(header, in);
                                    }
                                } else {
                                    firstFlag = ParcelReader.readBoolean(header, in);
                                }
                            } else {
                                resolutionResult = (ConnectionResult) ParcelReader.createParcelable(in, header, ConnectionResult.CREATOR);
                            }
                        } else {
                            binder = ParcelReader.readIBinder(header, in);
                        }
                    } else {
                        number = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new d0_2(number, binder, resolutionResult, firstFlag, secondFlag);
            }

            case 0x08: {
                int end = ParcelReader.validateObjectHeader(in);
                int firstNumber = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int secondNumber = 0;
                int thirdNumber = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelReader.skipUnknownField(header, in);
                                    } else {
                                        thirdNumber = ParcelReader.readInt(header, in);
                                    }
                                } else {
                                    secondNumber = ParcelReader.readInt(header, in);
                                }
                            } else {
                                secondFlag = ParcelReader.readBoolean(header, in);
                            }
                        } else {
                            firstFlag = ParcelReader.readBoolean(header, in);
                        }
                    } else {
                        firstNumber = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new t_2(firstNumber, firstFlag, secondFlag, secondNumber, thirdNumber);
            }

            case 0x09: {
                int end = ParcelReader.validateObjectHeader(in);
                Bundle bundle = null;
                int number = 0;
                Feature[] features = null;
                i_2 info = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    info = (i_2) ParcelReader.createParcelable(in, header, i_2.CREATOR);
                                }
                            } else {
                                number = ParcelReader.readInt(header, in);
                            }
                        } else {
                            features = (Feature[]) ParcelReader.createTypedArray(in, header, Feature.CREATOR);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new p0_2(bundle, features, number, info);
            }

            case 0x0A: {
                int end = ParcelReader.validateObjectHeader(in);
                t_2 base = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int[] firstArray = null;
                int number = 0;
                int[] secondArray = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1: {
                            base = (t_2) ParcelReader.createParcelable(in, header, t_2.CREATOR);
                            break;
                        }
                        case 2: {
                            firstFlag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 3: {
                            secondFlag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 4: {
                            firstArray = ParcelReader.createIntArray(header, in);
                            break;
                        }
                        case 5: {
                            number = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 6: {
                            secondArray = ParcelReader.createIntArray(header, in);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, in);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new i_2(base, firstFlag, secondFlag, firstArray, number, secondArray);
            }

            case 0x0B: {
                // Default fields
                int end = ParcelReader.validateObjectHeader(in);
                Scope[] scopes = j_2.v;
                Bundle bundle = new Bundle();
                Feature[] features = j_2.w;
                Feature[] secondFeatures = features;
                String firstText = null;
                IBinder binder = null;
                Account account = null;
                String secondText = null;
                int firstNumber = 0;
                int secondNumber = 0;
                int thirdNumber = 0;
                boolean firstFlag = false;
                int fourthNumber = 0;
                boolean secondFlag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1: {
                            firstNumber = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 2: {
                            secondNumber = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 3: {
                            thirdNumber = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 4: {
                            firstText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 5: {
                            binder = ParcelReader.readIBinder(header, in);
                            break;
                        }
                        case 6: {
                            scopes = (Scope[]) ParcelReader.createTypedArray(in, header, Scope.CREATOR);
                            break;
                        }
                        case 7: {
                            bundle = ParcelReader.createBundle(header, in);
                            break;
                        }
                        case 8: {
                            account = (Account)ParcelReader.createParcelable(in, header, Account.CREATOR);
                            break;
                        }
                        case 10: {
                            features = (Feature[]) ParcelReader.createTypedArray(in, header, Feature.CREATOR);
                            break;
                        }
                        case 11: {
                            secondFeatures = (Feature[]) ParcelReader.createTypedArray(in, header, Feature.CREATOR);
                            break;
                        }
                        case 12: {
                            firstFlag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 13: {
                            fourthNumber = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 14: {
                            secondFlag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 15: {
                            secondText = ParcelReader.createString(header, in);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, in);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new j_2(firstNumber, secondNumber, thirdNumber, firstText, binder, scopes, bundle, account, features, secondFeatures, firstFlag, fourthNumber, secondFlag, secondText);
            }

            case 0x0C: {
                int end = ParcelReader.validateObjectHeader(in);
                int number = 0;
                Batch batch = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipUnknownField(header, in);
                        } else {
                            batch = (Batch) ParcelReader.createParcelable(in, header, Batch.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Envelope(number, batch);
            }

            case 0x0D: {
                int end = ParcelReader.validateObjectHeader(in);
                ArrayList<BatchItem> items = null;
                int number = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipUnknownField(header, in);
                        } else {
                            items = ParcelReader.createTypedList(in, header, BatchItem.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Batch(items, number);
            }

            case 0x0E: {
                int end = ParcelReader.validateObjectHeader(in);
                int firstNumber = 0;
                int secondNumber = 0;
                String text = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                secondNumber = ParcelReader.readInt(header, in);
                            }
                        } else {
                            text = ParcelReader.createString(header, in);
                        }
                    } else {
                        firstNumber = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new BatchItem(firstNumber, text, secondNumber);
            }

            case 0x0F: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                ChannelInfo channelInfo = null;
                int number = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                channelInfo = (ChannelInfo) ParcelReader.createParcelable(in, header, ChannelInfo.CREATOR);
                            }
                        } else {
                            text = ParcelReader.createString(header, in);
                        }
                    } else {
                        number = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Token(channelInfo, text, number);
            }

            case 0x10: {
                int end = ParcelReader.validateObjectHeader(in);
                int number = 0;
                String text = null;
                ArrayList<Snapshot> snapshots = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                text = ParcelReader.createString(header, in);
                            }
                        } else {
                            snapshots = ParcelReader.createTypedList(in, header, Snapshot.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Session(number, text, snapshots);
            }

            case 0x11: {
                int end = ParcelReader.validateObjectHeader(in);
                int number = 0;
                String text = null;
                ArrayList<Token> tokens = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                tokens = ParcelReader.createTypedList(in, header, Token.CREATOR);
                            }
                        } else {
                            text = ParcelReader.createString(header, in);
                        }
                    } else {
                        number = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Snapshot(number, text, tokens);
            }

            case 0x12: {
                int end = ParcelReader.validateObjectHeader(in);
                int number = 0;
                Parcel parcel = null;
                Session session = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                session = (Session) ParcelReader.createParcelable(in, header, Session.CREATOR);
                            }
                        } else {
                            // copy the raw bytes of the field into a parcel of its own
                            int size = ParcelReader.readSize(header, in);
                            int start = in.dataPosition();
                            if (size == 0) {
                                parcel = null;
                            } else {
                                parcel = Parcel.obtain();
                                parcel.appendFrom(in, start, size);
                                in.setDataPosition(start + size);
                            }
                        }
                    } else {
                        number = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Payload(number, parcel, session);
            }

            case 0x13: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                PendingIntent pendingIntent = null;
                int firstNumber = 0;
                int secondNumber = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    text = ParcelReader.createString(header, in);
                                }
                            } else {
                                pendingIntent = (PendingIntent) ParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                            }
                        } else {
                            secondNumber = ParcelReader.readInt(header, in);
                        }
                    } else {
                        firstNumber = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new ConnectionResult(secondNumber, pendingIntent, text);
            }

            case 0x14: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                long value = -1;
                int number = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                value = ParcelReader.readLong(header, in);
                            }
                        } else {
                            number = ParcelReader.readInt(header, in);
                        }
                    } else {
                        text = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Feature(text, number, value);
            }

            case 0x15: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                IBinder binder = null;
                boolean thirdFlag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelReader.skipUnknownField(header, in);
                                    } else {
                                        thirdFlag = ParcelReader.readBoolean(header, in);
                                    }
                                } else {
                                    binder = ParcelReader.readIBinder(header, in);
                                }
                            } else {
                                secondFlag = ParcelReader.readBoolean(header, in);
                            }
                        } else {
                            firstFlag = ParcelReader.readBoolean(header, in);
                        }
                    } else {
                        text = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new ServiceInfo(text, firstFlag, secondFlag, binder, thirdFlag);
            }

            case 0x16: {
                int end = ParcelReader.validateObjectHeader(in);
                int firstNumber = 0;
                int secondNumber = 0;
                boolean flag = false;
                String text = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    secondNumber = ParcelReader.readInt(header, in);
                                }
                            } else {
                                firstNumber = ParcelReader.readInt(header, in);
                            }
                        } else {
                            text = ParcelReader.createString(header, in);
                        }
                    } else {
                        flag = ParcelReader.readBoolean(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new ConsentInfo(flag, text, firstNumber, secondNumber);
            }

            case 0x17: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                IBinder binder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    secondFlag = ParcelReader.readBoolean(header, in);
                                }
                            } else {
                                firstFlag = ParcelReader.readBoolean(header, in);
                            }
                        } else {
                            binder = ParcelReader.readIBinder(header, in);
                        }
                    } else {
                        text = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new TokenInfo(text, binder, firstFlag, secondFlag);
            }

            case 0x18: {
                int end = ParcelReader.validateObjectHeader(in);
                long firstValue = 0;
                long secondValue = 0;
                long thirdValue = 0;
                String firstText = null;
                String secondText = null;
                Measurement measurement = null;
                String thirdText = null;
                Message firstMessage = null;
                Message secondMessage = null;
                Message thirdMessage = null;
                boolean flag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2: {
                            firstText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 3: {
                            secondText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 4: {
                            measurement = (Measurement) ParcelReader.createParcelable(in, header, Measurement.CREATOR);
                            break;
                        }
                        case 5: {
                            firstValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 6: {
                            flag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 7: {
                            thirdText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 8: {
                            firstMessage = (Message) ParcelReader.createParcelable(in, header, Message.CREATOR);
                            break;
                        }
                        case 9: {
                            secondValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 10: {
                            secondMessage = (Message) ParcelReader.createParcelable(in, header, Message.CREATOR);
                            break;
                        }
                        case 11: {
                            thirdValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 12: {
                            thirdMessage = (Message) ParcelReader.createParcelable(in, header, Message.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, in);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Conversation(firstText, secondText, measurement, firstValue, flag, thirdText, firstMessage, secondValue, secondMessage, thirdValue, thirdMessage);
            }
            case 0x19: {
                int end = ParcelReader.validateObjectHeader(in);
                Bundle bundle = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        bundle = ParcelReader.createBundle(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Extras(bundle);
            }
            case 0x1A: {
                long value = 0;
                int end = ParcelReader.validateObjectHeader(in);
                String firstText = null;
                Extras extras = null;
                String secondText = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    value = ParcelReader.readLong(header, in);
                                }
                            } else {
                                secondText = ParcelReader.createString(header, in);
                            }
                        } else {
                            extras = (Extras) ParcelReader.createParcelable(in, header, Extras.CREATOR);
                        }
                    } else {
                        firstText = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Message(firstText, extras, secondText, value);
            }

            case 0x1B: {
                int end = ParcelReader.validateObjectHeader(in);
                int number = 0;
                String firstText = null;
                long value = 0;
                Long longValue = null;
                Float floatValue = null;
                String secondText = null;
                String thirdText = null;
                Double doubleValue = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1: {
                            number = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 2: {
                            firstText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 3: {
                            value = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 4: {
                            longValue = ParcelReader.readLongObject(header, in);
                            break;
                        }
                        case 5: {
                            Float parsedFloat;
                            int size = ParcelReader.readSize(header, in);
                            if (size == 0) {
                                parsedFloat = null;
                            } else {
                                ParcelReader.checkSize(in, size, 4);
                                parsedFloat = Float.valueOf(in.readFloat());
                            }
                            floatValue = parsedFloat;
                            break;
                        }
                        case 6: {
                            secondText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 7: {
                            thirdText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 8: {
                            Double parsedDouble;
                            int size = ParcelReader.readSize(header, in);
                            if (size == 0) {
                                parsedDouble = null;
                            } else {
                                ParcelReader.checkSize(in, size, 8);
                                parsedDouble = in.readDouble();
                            }
                            doubleValue = parsedDouble;
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, in);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Measurement(number, firstText, value, longValue, floatValue, secondText, thirdText, doubleValue);
            }

            case 0x1C: {
                int end = ParcelReader.validateObjectHeader(in);
                String ninthText = "";
                String tenthText = "";
                long firstValue = 0;
                long secondValue = 0;
                long fourthValue = 0;
                long fifthValue = 0;
                long sixthValue = 0;
                long seventhValue = 0;
                long thirdValue = -2147483648L;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                String fifthText = null;
                String sixthText = null;
                String seventhText = null;
                Boolean optionalFlag = null;
                ArrayList<String> textList = null;
                String eighthText = null;
                String eleventhText = null;
                boolean firstFlag = true;
                boolean secondFlag = false;
                int number = 0;
                boolean thirdFlag = true;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2: {
                            firstText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 3: {
                            secondText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 4: {
                            thirdText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 5: {
                            fourthText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 6: {
                            firstValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 7: {
                            secondValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 8: {
                            fifthText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 9: {
                            firstFlag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 10: {
                            secondFlag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 11: {
                            thirdValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 12: {
                            sixthText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 13: {
                            fourthValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 14: {
                            fifthValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 15: {
                            number = ParcelReader.readInt(header, in);
                            break;
                        }
                        case 16: {
                            thirdFlag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 18: {
                            fourthFlag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 19: {
                            seventhText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 21: {
                            int size = ParcelReader.readSize(header, in);
                            if (size == 0) {
                                optionalFlag = null;
                            } else {
                                ParcelReader.checkSize(in, size, 4);
                                optionalFlag = in.readInt() != 0;
                            }
                            break;
                        }
                        case 22: {
                            sixthValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        case 23: {
                            textList = ParcelReader.createStringList(header, in);
                            break;
                        }
                        case 24: {
                            eighthText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 25: {
                            ninthText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 26: {
                            tenthText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 27: {
                            eleventhText = ParcelReader.createString(header, in);
                            break;
                        }
                        case 28: {
                            fifthFlag = ParcelReader.readBoolean(header, in);
                            break;
                        }
                        case 29: {
                            seventhValue = ParcelReader.readLong(header, in);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, in);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new AppMetadata(firstText, secondText, thirdText, fourthText, firstValue, secondValue, fifthText, firstFlag, secondFlag, thirdValue, sixthText, fourthValue, fifthValue, number, thirdFlag, fourthFlag, seventhText, optionalFlag, sixthValue, textList, eighthText, ninthText, tenthText, eleventhText, fifthFlag, seventhValue);
            }
            default: {
                int end = ParcelReader.validateObjectHeader(in);
                Intent intent = null;
                int firstNumber = 0;
                int secondNumber = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                intent = (Intent) ParcelReader.createParcelable(in, header, Intent.CREATOR);
                            }
                        } else {
                            secondNumber = ParcelReader.readInt(header, in);
                        }
                    } else {
                        firstNumber = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new Result(firstNumber, secondNumber, intent);
            }
        }
    }

    public static void writeJClient(j_2 client, Parcel parcel, int n) {
        int trailerStart = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeInt(parcel, 1, client.a);
        ParcelWriter.writeInt(parcel, 2, client.b);
        ParcelWriter.writeInt(parcel, 3, client.c);
        ParcelWriter.writeString(parcel, 4, client.d, false);
        ParcelWriter.writeBinder(parcel, 5, client.e);
        ParcelWriter.writeTypedArray(parcel, 6, client.f, n);
        ParcelWriter.writeBundle(parcel, 7, client.n, false);
        ParcelWriter.writeParcelable(parcel, 8, client.o, n, false);
        ParcelWriter.writeTypedArray(parcel, 10, client.p, n);
        ParcelWriter.writeTypedArray(parcel, 11, client.q, n);
        ParcelWriter.writeBoolean(parcel, 12, client.r);
        ParcelWriter.writeInt(parcel, 13, client.s);
        ParcelWriter.writeBoolean(parcel, 14, client.t);
        ParcelWriter.writeString(parcel, 15, client.u, false);
        ParcelWriter.finishObjectHeader(trailerStart, parcel);
    }

    public static void writeMessage(Message message, Parcel parcel, int n) {
        int trailerStart = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, message.id, false);
        ParcelWriter.writeParcelable(parcel, 3, message.extras, n, false);
        ParcelWriter.writeString(parcel, 4, message.text, false);
        ParcelWriter.writeLong(parcel, 5, message.height);
        ParcelWriter.finishObjectHeader(trailerStart, parcel);
    }

    public static void writeMetric(Measurement measurement, Parcel parcel) {
        int trailerStart = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeInt(parcel, 1, measurement.unit);
        ParcelWriter.writeString(parcel, 2, measurement.value, false);
        ParcelWriter.writeLong(parcel, 3, measurement.limit);
        ParcelWriter.writeLongObject(parcel, 4, measurement.uncommitted);
        ParcelWriter.writeString(parcel, 6, measurement.scopes, false);
        ParcelWriter.writeString(parcel, 7, measurement.quantityUnit, false);
        if (measurement.expires != null) {
            // field header: size 8 in the upper half, field id 8 in the lower half
            parcel.writeInt(0x80008);
            parcel.writeDouble(measurement.expires.doubleValue());
        }
        ParcelWriter.finishObjectHeader(trailerStart, parcel);
    }
}
